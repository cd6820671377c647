package com.android.appcommonlib.util;

import android.content.Context;

/**
 * PreferenceUtil under another name: the same store.
 */
public class SpUtil extends PreferenceUtil {
    private SpUtil(Context context) {
        super(context);
    }
}
