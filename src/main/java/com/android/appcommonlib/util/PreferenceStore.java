package com.android.appcommonlib.util;

import android.content.Context;

/**
 * PreferenceUtil under another name: the same SharedPreferences file, so the same store.
 */
public class PreferenceStore extends PreferenceUtil {
    private PreferenceStore(Context context) {
        super(context);
    }

    public static PreferenceStore getInstance(Context context) {
        return new PreferenceStore(context);
    }
}
