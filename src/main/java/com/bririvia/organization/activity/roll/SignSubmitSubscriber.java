/*
 * Reports the outcome of a sign submission on OrgRollStartActivity as a toast. It uses the failure
 * string on error and the success string for each emitted result.
 */
package com.bririvia.organization.activity.roll;

import com.android.appcommonlib.util.ToastUtil;
import com.bririvia.wutopon.parent.R;

import rx.Subscriber;

class SignSubmitSubscriber extends Subscriber<String> {

	private final OrgRollStartActivity activity;

	SignSubmitSubscriber(OrgRollStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompleted() {

	}

	@Override
	public void onError(Throwable e) {
		ToastUtil.show(activity,
				activity.getString(R.string.org_roll_sign_fail_str));
	}

	@Override
	public void onNext(String s) {
		onSignSubmitted(s);
	}

	/**
	 * The result string is ignored.
	 */
	private void onSignSubmitted(String result) {
		ToastUtil
				.show(activity, activity.getString(R.string.org_roll_sign_suc_str));
	}
}
