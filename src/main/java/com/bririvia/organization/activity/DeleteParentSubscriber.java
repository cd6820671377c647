/*
 * Handles the result of a parent-removal request from OrgUserInfoActivity. A String emission
 * closes the screen with a success toast. An error keeps the screen open and shows a failure
 * toast.
 */
package com.bririvia.organization.activity;

import com.android.appcommonlib.util.ToastUtil;
import com.bririvia.wutopon.parent.R;

import rx.Subscriber;

class DeleteParentSubscriber extends Subscriber {

    final OrgUserInfoActivity activity;

    DeleteParentSubscriber(OrgUserInfoActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Hides the progress indicator and shows the two joined strings. It then returns -1
     * (Activity.RESULT_OK) to the activity that started this screen before closing it.
     */
    public void deleteSucceeded(String s) {
        activity.hideProgress();
        ToastUtil.showTextToast(
            activity,
            activity.getString(R.string.user_info_del_parent_str)
                + activity.getString(R.string.user_info_del_suc_str));
        activity.setResult(-1);
        activity.finish();
    }

    @Override public void onCompleted() {
    }

    /**
     * The screen stays open on failure, so the user can try the removal again.
     */
    @Override public void onError(Throwable e) {
        activity.hideProgress();
        ToastUtil.showTextToast(
            activity,
            activity.getString(R.string.user_info_del_parent_str)
                + activity.getString(R.string.user_info_del_fail_str));
    }

    @Override public void onNext(Object s) {
        deleteSucceeded((String) s);
    }
}
