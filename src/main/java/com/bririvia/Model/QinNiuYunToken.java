/*
 * Holds a token and a domin string, and caches one instance in a static field saved as Gson JSON
 * under the QinNiuYunToken preference key. getInstance loads it lazily on its first call.
 * updateQinNiuYunToken writes the JSON and replaces the cached instance.
 */
package com.bririvia.Model;

import android.content.Context;
import android.text.TextUtils;

import com.android.appcommonlib.util.PreferenceHelper;
import com.google.gson.Gson;

import java.io.Serializable;

public class QinNiuYunToken implements Serializable {
    private static final String Tag = "QinNiuYunToken";
    public String token;
    public String domin;

    private static QinNiuYunToken mInstance = null;

    public static QinNiuYunToken getInstance(Context context) {
        if (mInstance == null) {
            String data = PreferenceHelper.getInstance(context).getString(Tag);
            // Empty stored data leaves the result null, so callers must handle a null result.
            if (!TextUtils.isEmpty(data)) {
                mInstance = new Gson().fromJson(data, QinNiuYunToken.class);
            }
        }
        return mInstance;
    }

    public static void updateQinNiuYunToken(Context context, QinNiuYunToken mList) {
        // A null value is stored as an empty string, so later loads yield null.
        PreferenceHelper.getInstance(context).putString(Tag, mList == null ? "" : mList.toString());
        mInstance = mList;
    }

    public String toString() {
        return new Gson().toJson(this);
    }
}
