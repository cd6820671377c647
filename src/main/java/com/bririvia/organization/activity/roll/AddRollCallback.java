/*
 * RxJava subscriber for the create-roll-call request; it ends the activity's progress display on
 * either outcome before acting on the result.
 */
package com.bririvia.organization.activity.roll;

import com.android.appcommonlib.util.ToastUtil;
import com.bririvia.Model.CallInfo;
import com.bririvia.wutopon.parent.R;

import rx.Subscriber;

/**
 * Result of creating a roll call: failure shows a toast, success opens the roll-call screen for the
 * new call and closes the add screen.
 */
class AddRollCallback extends Subscriber<CallInfo> {

	final OrgRollAddActivity activity;

	AddRollCallback(OrgRollAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompleted() {

	}

	@Override
	public void onError(Throwable e) {
		activity.hideProgress();
		ToastUtil.showRes(activity, R.string.roll_add_fail_str);
	}

	@Override
	public void onNext(CallInfo info) {
		activity.hideProgress();
		// A null result only clears the progress and leaves the add screen open, with no toast.
		if (info != null) {
			// Marked as in progress before it is handed to the roll-call screen.
			info.call_status = true;
			OrgRollStartActivity.start(activity, info);
			activity.finish();
		}
	}
}
