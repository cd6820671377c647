/*
 * Receives the result of a delete-sign request for OrgRollDetailsActivity and hides the progress
 * indicator in both outcomes. On success it reloads the sign list with the activity's last query.
 */
package com.bririvia.organization.activity.roll;

import android.text.TextUtils;

import com.android.appcommonlib.util.ToastUtil;
import com.bririvia.wutopon.parent.R;

import rx.Subscriber;

class DeleteSignSubscriber extends Subscriber<String> {

	private final OrgRollDetailsActivity activity;

	DeleteSignSubscriber(OrgRollDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompleted() {

	}

	@Override
	public void onError(Throwable e) {
		activity.hideProgress();
		// Prefers the exception's own message; a null exception or an empty message falls back to
		// the generic delete-failure text.
		if (e != null && !TextUtils.isEmpty(e.getMessage())) {
			ToastUtil.show(activity, e.getMessage());
		} else {
			ToastUtil.show(activity, R.string.org_roll_detail_del_fail_str);
		}
	}

	@Override
	public void onNext(String s) {
		onDeleteSucceeded(s);
	}

	private void onDeleteSucceeded(String result) {
		// 刷新列表
		activity.hideProgress();
		ToastUtil.show(activity, R.string.org_roll_detail_del_suc_str);
		activity.loadSignList(activity.lastQuery);
	}
}
