/*
 * Holds the login session data (ticket, user type, service and institution ids, first-login flag)
 * as one process-wide object, cached statically and persisted as Gson JSON in PreferenceStore
 * under the key "UserBean".
 */
package com.bririvia.Model;

import android.content.Context;
import android.text.TextUtils;

import com.android.appcommonlib.util.PreferenceStore;
import com.google.gson.Gson;

import java.io.Serializable;

public class UserBean implements Serializable{

	private static final String Tag = "UserBean";

	private static UserBean mInstance;

	/**
	 * Only the first call with an empty cache reads storage; if nothing non-empty is stored the
	 * result stays null and storage is read again on the next call.
	 */
	public static UserBean getInstance(Context context) {
		if (mInstance == null) {
			PreferenceStore s = PreferenceStore
					.getInstance(context);
			String string = null;
			string = s.getString(Tag);
			if (!TextUtils.isEmpty(string)) {
				Gson gson = new Gson();
				UserBean info = gson.fromJson(string, UserBean.class);
				mInstance = info;
			}
		}
		return mInstance;
	}

	public static void updateUserBean(Context context, UserBean info) {
		// Null writes an empty string, which getInstance treats as no session.
		String string = "";
		if (info != null) {
			string = info.toString();
		}
		PreferenceStore.getInstance(context).putString(Tag, string);
		mInstance = info;
	}

	public String ticket;
    public String user_type;
	public String service_id;
	public int institution_id;
	public boolean is_new; //是否是首次登陆

	@Override
	public String toString() {
		// Static fields such as the cache are left out of the JSON by Gson.
		Gson gson = new Gson();
		return gson.toJson(this);
	}

}
