/*
 * Narrows the activity's signInfos into filteredList in three passes: by year, then class name,
 * then type. Each pass is skipped when its filter is empty, and the class and type passes are also
 * skipped once the list is empty. It writes straight into the activity's lists and ends by sending
 * empty message 0 to the activity's handler to signal that filteredList is ready.
 */
package com.bririvia.organization.activity.roll;

import android.text.TextUtils;

import com.android.appcommonlib.util.log.Logger;
import com.bririvia.Model.SignInfo;

import java.util.ArrayList;

class SignListFilterTask implements Runnable {

	private final String yearFilter;
	private final String classNameFilter;
	private final String typeFilter;
	private final OrgRollStartActivity activity;

	SignListFilterTask(OrgRollStartActivity activity, String nn, String ss,
			String tt) {
		this.activity = activity;
		yearFilter = nn;
		classNameFilter = ss;
		typeFilter = tt;
	}

	@Override
	public void run() {
		// filteredList is cleared first, so results of an earlier run never carry into this one.
		activity.filteredList.clear();
		if (!TextUtils.isEmpty(yearFilter)) {
			for (int m = 0; m < activity.signInfos.size(); ++m) {
				SignInfo theinfo = activity.signInfos.get(m);
				Logger.log("flagName:==" + m);
				// Matching is by substring: a filter of 201 keeps both 2015 and 2016, and entries
				// with a null year are dropped.
				if (theinfo.year != null && theinfo.year.contains(yearFilter)) {
					activity.filteredList.add(theinfo);
				}
			}
		} else {
			activity.filteredList.addAll(activity.signInfos);
		}
		Logger.log("flagName", "选择之后的列表：" + activity.filteredList.size()
				+ " flagName=" + yearFilter);
		if (!TextUtils.isEmpty(classNameFilter)
				&& activity.filteredList.size() > 0) {
			// Rejects are gathered first and removed afterwards, so the loop's indices never shift
			// while it walks filteredList.
			ArrayList<SignInfo> temp = new ArrayList<SignInfo>();
			for (int n = 0; n < activity.filteredList.size(); ++n) {
				Logger.log("className:==" + n);
				SignInfo theinfo = activity.filteredList.get(n);
				if (!theinfo.hasClassName(classNameFilter)) {
					temp.add(theinfo);
				}
			}
			activity.filteredList.removeAll(temp);
		}
		Logger.log("className", "选择之后的列表：" + activity.filteredList.size()
				+ " className=" + classNameFilter);
		if (!TextUtils.isEmpty(typeFilter)
				&& activity.filteredList.size() > 0) {
			ArrayList<SignInfo> temp = new ArrayList<SignInfo>();
			for (int m = 0; m < activity.filteredList.size(); ++m) {
				Logger.log("typeName:==" + m);
				SignInfo theinfo = activity.filteredList.get(m);
				if (!theinfo.hasType(typeFilter)) {
					temp.add(theinfo);
				}
			}
			activity.filteredList.removeAll(temp);
		}
		Logger.log("typeName", "选择之后的列表：" + activity.filteredList.size()
				+ " typeName=" + typeFilter);
		activity.handler.sendEmptyMessage(0);
	}
}
