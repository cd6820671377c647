/*
 * Profile of the current user, cached in a static field and persisted as Gson JSON in
 * PreferenceStore under the key "UserInfo"; the same type also serves as a nested teacher or
 * parent record elsewhere. getInstance loads lazily from storage, updateUserBean writes storage
 * and cache together, and two helpers map the sex fields to display labels.
 */
package com.bririvia.Model;

import android.content.Context;
import android.text.TextUtils;

import com.android.appcommonlib.util.PreferenceStore;
import com.android.appcommonlib.util.log.Logger;
import com.google.gson.Gson;

import java.io.Serializable;

public class UserInfo implements Serializable {

	private static final String Tag = "UserInfo";

	private static UserInfo mInstance;

	/**
	 * Storage is consulted only while the cache is null; an empty or missing stored string means
	 * the method returns null.
	 */
	public static UserInfo getInstance(Context context) {
		if (mInstance == null) {
			PreferenceStore s = PreferenceStore
					.getInstance(context);
			String string = null;
			string = s.getString(Tag);
			if (!TextUtils.isEmpty(string)) {
				Gson gson = new Gson();
				UserInfo info = gson.fromJson(string, UserInfo.class);
				mInstance = info;
			}
		}
		return mInstance;
	}

	public static void updateUserBean(Context context, UserInfo info) {
		// Null is saved as an empty string so the next cold load yields null; the log line is
		// written only for a non-null profile.
		String string = "";
		if (info != null) {
			string = info.toString();
		}
		PreferenceStore.getInstance(context).putString(Tag, string);
		mInstance = info;
		if (null != info) {
			Logger.logTagged("dalvomex", "更新用户信息：userName:" + info.user_name
					+ " , child_name:" + info.child_name);
		}
	}

	public String user_type_name;

	public String typeName;

	public String account;
	public String child_name;
	public String sex;
	public String ring_id;
	
	public String user_type;
	public Integer user_id;
	public String user_name;
	public String parent_type;
	public String user_img;
	public String user_sex;
	public String user_phone;
	public String duties_name;
	public String year;

	public boolean roleType = false;

	public OrgInfo instition_info;

	//sex="male" or "female"
	public String getSexName() {
		// Returns the male label for "male", the female label for "female", and the male label for
		// anything else, including null.
		return (sex != null && sex.equals("male")) ? "男" : ((sex != null && sex.equals("female")) ? "女" : "男") ;
	}

	/**
	 * Same mapping as getSexName but reads user_sex instead of sex.
	 */
	public String getUserSexName() {
		return (user_sex != null && user_sex.equals("male")) ? "男" : ((user_sex != null && user_sex.equals("female")) ? "女" : "男") ;
	}


	@Override
	public String toString() {
		// Nested objects such as instition_info are serialized into the same JSON string.
		Gson gson = new Gson();
		return gson.toJson(this);
	}

}
