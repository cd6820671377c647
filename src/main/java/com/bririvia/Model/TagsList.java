/*
 * Keeps one process-wide tag list for an institution: cached in a static field and persisted as
 * Gson JSON in PreferenceStore under the key "TagsList".
 */
package com.bririvia.Model;

import android.content.Context;
import android.text.TextUtils;

import com.android.appcommonlib.util.PreferenceStore;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

public class TagsList implements Serializable{

	private static final String Tag = "TagsList";

	private static TagsList mInstance;

	/**
	 * Reads storage only while the cache is null; an empty or missing stored string leaves it
	 * null, so callers must handle a null return.
	 */
	public static TagsList getInstance(Context context) {
		if (mInstance == null) {
			PreferenceStore s = PreferenceStore
					.getInstance(context);
			String string = null;
			string = s.getString(Tag);
			if (!TextUtils.isEmpty(string)) {
				Gson gson = new Gson();
				TagsList info = gson.fromJson(string, TagsList.class);
				mInstance = info;
			}
		}
		return mInstance;
	}

	public static void updateTagsList(Context context, TagsList info) {
		// Passing null stores an empty string and clears the cache, so a later getInstance reads
		// nothing back and returns null.
		String string = "";
		if (info != null) {
			string = info.toString();
		}
		PreferenceStore.getInstance(context).putString(Tag, string);
		mInstance = info;
	}

	public ArrayList<Tags> tagsList;
	public int institutionId;

	@Override
	public String toString() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}

}
