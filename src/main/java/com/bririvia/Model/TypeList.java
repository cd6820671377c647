/*
 * Keeps one process-wide list of type entries plus a type id, cached in a static field and saved
 * as Gson JSON in PreferenceStore under the key "TypeList", so it survives restarts.
 */
package com.bririvia.Model;

import android.content.Context;
import android.text.TextUtils;

import com.android.appcommonlib.util.PreferenceStore;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

public class TypeList implements Serializable {

    private static final String Tag = "TypeList";

    private static TypeList mInstance;

    /**
     * Storage is read only while the cache is null; after that the cached object is returned even
     * if storage changes. An empty or missing stored string leaves the result null.
     */
    public static TypeList getInstance(Context context) {
        if (mInstance == null) {
            PreferenceStore s = PreferenceStore
                    .getInstance(context);
            String string = null;
            string = s.getString(Tag);
            if (!TextUtils.isEmpty(string)) {
                Gson gson = new Gson();
                TypeList info = gson.fromJson(string, TypeList.class);
                mInstance = info;
            }
        }
        return mInstance;
    }

    public static void updateTypeList(Context context, TypeList info) {
        // A null argument writes an empty string and clears the cache; the write happens before
        // the cache is replaced.
        String string = "";
        if (info != null) {
            string = info.toString();
        }
        PreferenceStore.getInstance(context).putString(Tag, string);
        mInstance = info;
    }

    public ArrayList<TypeInfo> typeInfos;
    public int typeId;

    @Override
    public String toString() {
        // Gson skips static fields by default, so only typeInfos and typeId appear in the stored
        // JSON.
        Gson gson = new Gson();
        return gson.toJson(this);
    }

}
