// Stand-in for the Easemob chat SDK's log helper com.easemob.util.EMLog (its obfuscated member names a, b, d
// kept as the app calls them): writes to the Android log.
package com.easemob.util;

import android.util.Log;

public class EMLog {
    /** Information. */
    public static void a(String tag, String msg) {
        Log.i(tag, msg);
    }

    /** Errors. */
    public static void b(String tag, String msg) {
        Log.e(tag, msg);
    }

    /** Debug detail. */
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
