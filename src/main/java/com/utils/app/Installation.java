/*
 * Adds version(context), which returns exactly what the inherited getVersionCode returns.
 */
package com.utils.app;

import android.content.Context;

/**
 * AppVersionUtil under another name.
 */
public class Installation extends AppVersionUtil {

    public static String version(Context context) {
        return getVersionCode(context);
    }
}
