/*
 * Handles the sign-list response for OrgRollStartActivity. It stores the response on the activity,
 * loads unsigned entries into signInfos and signed entries into signUserList, then refreshes the
 * adapter and views. Unsigned entries are filtered at once with the activity's current filterType
 * and with no class or type filter.
 */
package com.bririvia.organization.activity.roll;

import com.android.appcommonlib.util.ToastUtil;
import com.android.appcommonlib.util.log.Logger;
import com.bririvia.Model.SignInfo;
import com.bririvia.Model.SignList;

import java.util.ArrayList;

import rx.Subscriber;

class StartSignListSubscriber extends Subscriber<SignList> {

	private final OrgRollStartActivity activity;

	StartSignListSubscriber(OrgRollStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompleted() {

	}

	@Override
	public void onError(Throwable e) {
		activity.hideProgress();
		Logger.log("抛出异常了", e.toString());
		ToastUtil.show(activity, "请求出现异常了：" + e.toString());
	}

	@Override
	public void onNext(SignList signList) {
		onSignListLoaded(signList);
	}

	private void onSignListLoaded(SignList signList) {
		activity.hideProgress();
		if (signList != null) {
			activity.signList = signList;
			if (signList.no_sign != null && signList.no_sign.size() > 0) {
				// The list is cleared and refilled in place, so any holder of the same list object
				// sees the new contents; signInfos must be non-null here.
				if (activity.signInfos != null && activity.signInfos.size() > 0) {
					activity.signInfos.clear();
				}
				activity.signInfos.addAll(signList.no_sign);
				activity.filterList(activity.filterType, "", "");
			} else {
				// With no unsigned entries, signInfos becomes a fresh empty list and filterList is
				// not called.
				activity.signInfos = new ArrayList<SignInfo>();
			}

			if (signList.sign != null && signList.sign.size() > 0) {
				if (activity.signUserList != null
						&& activity.signUserList.size() > 0) {
					activity.signUserList.clear();
				}
				activity.signUserList.addAll(signList.sign);
			} else {
				// When sign is empty, the response's sign list is set to an empty list and
				// signUserList is cleared in place.
				activity.signList.sign = new ArrayList<SignInfo>();
				if (activity.signUserList != null) {
					activity.signUserList.clear();
				}
			}
			if (activity.adapter != null) {
				Logger.log("mSignUserList", "mSignUserList="
						+ activity.signUserList.size());
				activity.adapter.notifyDataSetChanged();
			}
			// Runs only for a non-null response; a null response changes nothing beyond hiding
			// progress.
			activity.updateViews();
		}
	}
}
