package com.android.appcommonlib.util.device;

import android.content.Context;

/**
 * DeviceUtil under another name.
 */
public class DeviceUtils extends DeviceUtil {

    public static float getDisplayDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
