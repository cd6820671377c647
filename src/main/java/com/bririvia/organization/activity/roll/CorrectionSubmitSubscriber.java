/*
 * Turns the result of a correction submission into a toast on OrgRollDetailsActivity. An error
 * shows the failure text, and each emitted value shows the success text.
 */
package com.bririvia.organization.activity.roll;

import com.android.appcommonlib.util.ToastUtil;

import rx.Subscriber;

class CorrectionSubmitSubscriber extends Subscriber<String> {

	private final OrgRollDetailsActivity activity;

	CorrectionSubmitSubscriber(OrgRollDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompleted() {

	}

	@Override
	public void onError(Throwable e) {
		ToastUtil.show(activity, "提交误点失败");
	}

	@Override
	public void onNext(String s) {
		onCorrectionSubmitted(s);
	}

	/**
	 * The returned string is not read; any emission counts as success.
	 */
	private void onCorrectionSubmitted(String result) {
		ToastUtil.show(activity, "提交误点成功");
	}
}
