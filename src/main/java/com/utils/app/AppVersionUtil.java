/*
 * Looks up this package's own PackageInfo with no extra flags and returns its versionCode as
 * decimal text.
 */
package com.utils.app;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed app's version, as compared with the server's version_code.
 */
public class AppVersionUtil {

    /** versionCode of the installed package as a String; "" when it cannot be read. */
    public static String getVersionCode(Context context) {
        try {
            // String concatenation converts the int versionCode, so 42 becomes "42".
            return "" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
