package com.android.appcommonlib.util.display;

/**
 * com.android.appcommonlib.util.device.DensityUtil under another package.
 */
public class DensityUtil extends com.android.appcommonlib.util.device.DensityUtil {
}
