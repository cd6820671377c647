package com.android.appcommonlib.util.log;

import android.content.Context;

/**
 * Logger under another name; init(context) starts it without a log file.
 */
public class AppLogger extends Logger {

    public static void init(Context context) {
        init(context, false);
    }
}
