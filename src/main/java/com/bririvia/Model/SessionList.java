/*
 * Caches one SessionList of SessionInfo entries in a static field and saves it as Gson JSON under
 * the SessionList preference key. getInstance loads it lazily on its first call. updateSessionList
 * writes the JSON and replaces the cached instance.
 */
package com.bririvia.Model;

import android.content.Context;
import android.text.TextUtils;

import com.android.appcommonlib.util.PreferenceHelper;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

public class SessionList implements Serializable {
    private static final String Tag = "SessionList";
    public ArrayList<SessionInfo> sessionList;

    private static SessionList mInstance = null;

    public static SessionList getInstance(Context context) {
        if (mInstance == null) {
            String data = PreferenceHelper.getInstance(context).getString(Tag);
            // Empty stored data leaves the result null, so callers must handle a null result.
            if (!TextUtils.isEmpty(data)) {
                mInstance = new Gson().fromJson(data, SessionList.class);
            }
        }
        return mInstance;
    }

    public static void updateSessionList(Context context, SessionList mList) {
        // A null list is stored as an empty string, so later loads yield null.
        PreferenceHelper.getInstance(context).putString(Tag, mList == null ? "" : mList.toString());
        mInstance = mList;
    }

    public String toString() {
        return new Gson().toJson(this);
    }
}
