// Stand-in for Baidu's app statistics com.baidu.mobstat.StatService: page statistics have no service to go
// to here, so nothing is recorded.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
