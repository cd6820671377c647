/*
 * Keeps one process-wide list of user types, cached in a static field and persisted as Gson JSON
 * under the key "UserTypeList".
 */
package com.bririvia.Model;

import android.content.Context;
import android.text.TextUtils;

import com.android.appcommonlib.util.PreferenceStore;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

public class UserTypeList implements Serializable{

	private static final String Tag = "UserTypeList";

	private static UserTypeList mInstance;

	/**
	 * Reads storage only while the cache is null; an empty or missing stored string yields null.
	 */
	public static UserTypeList getInstance(Context context) {
		if (mInstance == null) {
			PreferenceStore s = PreferenceStore
					.getInstance(context);
			String string = null;
			string = s.getString(Tag);
			if (!TextUtils.isEmpty(string)) {
				Gson gson = new Gson();
				UserTypeList info = gson.fromJson(string, UserTypeList.class);
				mInstance = info;
			}
		}
		return mInstance;
	}

	public static void updateUserTypeList(Context context, UserTypeList info) {
		// Null stores an empty string, so a later cold load returns null; storage is written
		// before the cache is replaced.
		String string = "";
		if (info != null) {
			string = info.toString();
		}
		PreferenceStore.getInstance(context).putString(Tag, string);
		mInstance = info;
	}

	public ArrayList<UserType> userTypes;

	@Override
	public String toString() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}

}
