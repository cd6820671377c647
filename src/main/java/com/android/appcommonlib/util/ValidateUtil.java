package com.android.appcommonlib.util;

/**
 * PhoneUtil under another name: the account is a mobile number.
 */
public class ValidateUtil extends PhoneUtil {

    public static boolean isMobile(String s) {
        return isPhoneNumber(s);
    }
}
