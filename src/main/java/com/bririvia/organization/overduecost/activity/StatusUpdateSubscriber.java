/*
 * RxJava subscriber for a roster status change requested by OverdueActivity.updateRosterStatus.
 * Each emitted value toasts success, resets page to 1 and reloads the overdue list. Completion
 * hides the progress that updateRosterStatus showed, and an error hides it and toasts a failure
 * string.
 */
package com.bririvia.organization.overduecost.activity;

import com.android.appcommonlib.util.ToastUtil;
import com.bririvia.wutopon.parent.R;

import rx.Subscriber;

class StatusUpdateSubscriber extends Subscriber {

    final OverdueActivity activity;

    StatusUpdateSubscriber(OverdueActivity activity) {
        this.activity = activity;
    }

    public void onStatusUpdated(String okString) {
        ToastUtil.showRes(activity.mActivity, R.string.org_roster_leave_update_status_suc_str);
        //拉取逾期列表
        activity.page = 1;
        activity.loadExpireList();
    }

    @Override
    public void onCompleted() {
        activity.hideProgress();
    }

    @Override
    public void onError(Throwable e) {
        activity.hideProgress();
        ToastUtil.showRes(activity.mActivity, R.string.org_roster_leave_update_status_fail_str);
    }

    @Override
    public void onNext(Object o) {
        onStatusUpdated((String) o);
    }
}
