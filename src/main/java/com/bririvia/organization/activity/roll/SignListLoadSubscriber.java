/*
 * Loads the sign list for OrgRollDetailsActivity. On success it replaces the contents of the
 * activity's signInfos with the response's sign entries and refreshes the list. On error it hides
 * progress and shows the exception text.
 */
package com.bririvia.organization.activity.roll;

import com.android.appcommonlib.util.ToastUtil;
import com.android.appcommonlib.util.log.Logger;
import com.bririvia.Model.SignList;

import rx.Subscriber;

class SignListLoadSubscriber extends Subscriber<SignList> {

	private final OrgRollDetailsActivity activity;

	SignListLoadSubscriber(OrgRollDetailsActivity activity) {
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
		if (activity.signInfos != null && activity.signInfos.size() > 0) {
			activity.signInfos.clear();
		}
		// A null response or an empty sign list leaves signInfos empty, and refreshList still
		// runs.
		if (signList != null && signList.sign != null && signList.sign.size() > 0) {
			activity.signInfos.addAll(signList.sign);
		}
		activity.refreshList();
	}
}
