// Stand-in for Baidu map's com.baidu.mapapi.SDKInitializer: the stand-in map, location and search need no
// set-up, so initialising does nothing.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    /**
     * Does nothing here, unlike the real SDK set-up.
     */
    public static void initialize(Context context) {
    }
}
