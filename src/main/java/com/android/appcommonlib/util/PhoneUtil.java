package com.android.appcommonlib.util;

import java.util.regex.Pattern;

/**
 * Mainland mobile numbers (11 digits starting with 1[3-9], e.g. 13800000000), which are also the
 * app's account names.
 */
public class PhoneUtil {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isPhoneNumber(String s) {
        return s != null && MOBILE.matcher(s).matches();
    }

    public static boolean isPhone(String s) {
        return isPhoneNumber(s);
    }
}
