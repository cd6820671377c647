/*
 * Caches one GradeList of SessionInfo entries in a static field and saves it as Gson JSON under
 * the GradeList preference key. getInstance loads it lazily on its first call. updateGradeList
 * writes the JSON and replaces the cached instance.
 */
package com.bririvia.Model;

import android.content.Context;
import android.text.TextUtils;

import com.android.appcommonlib.util.PreferenceHelper;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

public class GradeList implements Serializable {
    private static final String Tag = "GradeList";
    public ArrayList<SessionInfo> sessionList;

    private static GradeList mInstance = null;

    public static GradeList getInstance(Context context) {
        if (mInstance == null) {
            String data = PreferenceHelper.getInstance(context).getString(Tag);
            // Empty stored data leaves the result null.
            if (!TextUtils.isEmpty(data)) {
                mInstance = new Gson().fromJson(data, GradeList.class);
            }
        }
        return mInstance;
    }

    public static void updateGradeList(Context context, GradeList mList) {
        // A null list is stored as an empty string, so later loads also yield null.
        PreferenceHelper.getInstance(context).putString(Tag, mList == null ? "" : mList.toString());
        mInstance = mList;
    }

    public String toString() {
        return new Gson().toJson(this);
    }
}
