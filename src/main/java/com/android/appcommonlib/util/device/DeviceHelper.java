package com.android.appcommonlib.util.device;

import android.content.Context;

/**
 * DeviceUtil under another name; init records the screen size at start.
 */
public class DeviceHelper extends DeviceUtil {

    public static void init(Context context) {
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }
}
