/*
 * Plain serializable record of one child's sign-in entry, with helpers that search the class name
 * and the type list or join type names into one string.
 */
package com.bririvia.Model;

import android.text.TextUtils;

import com.android.appcommonlib.util.log.Logger;

import java.io.Serializable;
import java.util.ArrayList;

public class SignInfo implements Serializable {

	public int child_id;
	public String class_name;
	public String year;
	public String user_name;
	public String user_img;

	// 签到状态
	public boolean is_late = false;
	public boolean isChecked;

	public String sign_time;
	public ArrayList<Tags> tags;
	public ArrayList<TypeInfo> types;

	public ArrayList<SignRecordInfo> sign_detail;
	public UserInfo teacher;

	/**
	 * True only when both strings are non-empty and class_name contains className as a substring,
	 * so "1" matches a class_name of "Class 12".
	 */
	public boolean hasClassName(String className) {
		if (TextUtils.isEmpty(className)) {
			return false;
		}
		if (TextUtils.isEmpty(class_name)) {
			return false;
		}
		if (class_name.contains(className)) {
			return true;
		}
		return false;
	}

	//判断此孩子是否具有此标签
	public boolean hasType(String typeName){
		boolean result = false;
		// A null or empty list gives false.
		if (null != this.types && this.types.size() >0){
			for (int i =0;i<types.size();i++){
				TypeInfo item = types.get(i);
				if (null != item){
					Logger.log("tags.get(i).tag_name:==="+item.name);
					// Matching is by substring, not equality; it returns at the first non-null
					// entry whose non-empty name contains typeName.
					if (!TextUtils.isEmpty(item.name) && item.name.contains(typeName)){
						Logger.log("tags.get(i).tag_name:==="+item.name+" tagName:"+typeName);
						return true;
					}
				}
			}
		}
		return result;
	}


	public String typeArrayString() {

		String types_name = "";
		if (null != types && types.size() > 0) {
			for (int k = 0, m = types.size(); k < m; k++) {
				// Names are joined with single spaces and no trailing space, so names A and B give
				// "A B"; a null or empty list gives "".
				if (k == types.size() - 1) {
					types_name += types.get(k).name;
				} else {
					types_name += types.get(k).name + " ";
				}
			}
		}
		return types_name;
	}
}
