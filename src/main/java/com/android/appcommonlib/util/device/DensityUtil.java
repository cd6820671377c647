package com.android.appcommonlib.util.device;

/**
 * DeviceUtil under another name; dpToPx is inherited.
 */
public class DensityUtil extends DeviceUtil {

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }
}
