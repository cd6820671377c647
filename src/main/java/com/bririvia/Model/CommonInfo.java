/*
 * Holds shared lookup lists and caches one instance in a static field, backed by a Gson JSON
 * string in preferences. getInstance rebuilds the instance lazily on the first call.
 * updateCommonInfo writes the JSON and swaps the cached instance, so later reads skip the
 * preference store.
 */
package com.bririvia.Model;

import android.content.Context;
import android.text.TextUtils;

import com.android.appcommonlib.util.PreferenceHelper;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

public class CommonInfo implements Serializable {
    private static final String Tag = "CommonInfo";
    public ArrayList<UserType> userType;
    public ArrayList<SessionInfo> grade;
    public ArrayList<SessionInfo> session;
    public ArrayList<UserType> index_chioce;
    public ArrayList<UserType> elite_type;
    public ArrayList<UserType> elite_grade;

    
    private static CommonInfo mInstance = null;

    public static CommonInfo getInstance(Context context) {
        if (mInstance == null) {
            String data = PreferenceHelper.getInstance(context).getString(Tag);
            // Missing or empty stored data leaves the instance null, so callers must handle a null
            // result.
            if (!TextUtils.isEmpty(data)) {
                mInstance = new Gson().fromJson(data, CommonInfo.class);
            }
        }
        return mInstance;
    }

    public static void updateCommonInfo(Context context, CommonInfo info) {
        // A null info is stored as an empty string, which getInstance later treats as no data.
        PreferenceHelper.getInstance(context).putString(Tag, info == null ? "" : info.toString());
        mInstance = info;
    }

    public String toString() {
        return new Gson().toJson(this);
    }
}
