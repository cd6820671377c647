package com.android.appcommonlib.util;

/**
 * PhoneUtil under another name: the account is a mobile number.
 */
public class AccountValidator extends PhoneUtil {

    public static boolean isValid(String s) {
        return isPhoneNumber(s);
    }
}
