package com.android.appcommonlib.util;

/**
 * PhoneUtil under another name: the account is a mobile number.
 */
public class AccountUtil extends PhoneUtil {

    public static boolean isValidAccount(String s) {
        return isPhoneNumber(s);
    }
}
