/*
 * Keeps the IM id and password under fixed keys in a private preferences file, reopened on each
 * save through the stored context. Each value is committed on its own, so one save can succeed
 * while the other fails.
 */
package com.bririvia.wutopon.easemob.applib.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * HXSDKModel stored in the app's private SharedPreferences file "im_sdk_model".
 */
public class IM_HXSDKModel extends HXSDKModel {
    private static final String PREFS_NAME = "im_sdk_model";
    private static final String KEY_HX_ID = "hx_id";
    private static final String KEY_PASSWORD = "hx_password";

    protected Context context;

    public IM_HXSDKModel(Context context) {
        this.context = context;
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public boolean saveHXId(String hxId) {
        // commit writes synchronously and returns true only when the value was stored, which is
        // what the boolean reports.
        return preferences().edit().putString(KEY_HX_ID, hxId).commit();
    }

    @Override
    public boolean savePassword(String pwd) {
        return preferences().edit().putString(KEY_PASSWORD, pwd).commit();
    }
}
