package com.android.appcommonlib.util;

/**
 * Null-safe string checks.
 */
public class StringUtil {

    /** True for null or "". */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /** "" for null, else s. */
    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
