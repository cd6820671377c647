package com.android.appcommonlib.util;

import android.content.Context;

/**
 * PreferenceUtil under another name: the same SharedPreferences file, so the same store.
 */
public class PreferenceStore extends PreferenceUtil {
    private static PreferenceStore instance;

    private PreferenceStore(Context context) {
        super(context);
    }

    public static synchronized PreferenceStore getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceStore(context);
        }
        return instance;
    }
}
