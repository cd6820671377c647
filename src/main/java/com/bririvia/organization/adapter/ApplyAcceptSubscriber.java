/*
 * Receives the result of the accept request started by ApplyAcceptClickListener. On success it
 * marks the teacher's state as 2 and redraws the list; on error it only reports failure. Both
 * paths hide the progress indicator shown before the request.
 */
package com.bririvia.organization.adapter;

import com.android.appcommonlib.util.ToastUtil;
import com.bririvia.wutopon.parent.R;

import rx.Subscriber;

class ApplyAcceptSubscriber extends Subscriber {

    final ApplyAcceptClickListener parent;

    ApplyAcceptSubscriber(ApplyAcceptClickListener parent) {
        this.parent = parent;
    }

    /**
     * Setting state to 2 sends ApplyTeacherAdapter's next bind into its non-1 branch, so after
     * notifyDataSetChanged this row's button turns disabled.
     */
    public void handleApplySuccess(String result) {
        parent.teacher.state = 2;

        ToastUtil.showToast(parent.adapter.activity, parent.adapter.activity.getString(R.string.org_apply_suc_str));
        parent.adapter.notifyDataSetChanged();
        parent.adapter.activity.hideProgress();
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        parent.adapter.activity.hideProgress();
        ToastUtil.showToast(parent.adapter.activity, parent.adapter.activity.getString(R.string.org_apply_fail_str));
    }

    @Override
    public void onNext(Object o) {
        handleApplySuccess((String) o);
    }
}
