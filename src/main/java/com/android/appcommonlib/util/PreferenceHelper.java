package com.android.appcommonlib.util;

import android.content.Context;

/**
 * PreferenceUtil under another name: the same store.
 */
public class PreferenceHelper extends PreferenceUtil {
    private PreferenceHelper(Context context) {
        super(context);
    }
}
