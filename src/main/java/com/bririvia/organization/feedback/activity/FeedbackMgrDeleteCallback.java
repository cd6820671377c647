/*
 * Callback for deleting a feedback entry from the manage list. Success toasts a confirmation.
 * Failure hides progress and toasts the server text, or a generic failure string when that text is
 * empty. onFinish hides progress, resets page to 1 and calls loadPage, so after the request ends
 * the list reloads from the first page.
 */
package com.bririvia.organization.feedback.activity;

import android.text.TextUtils;

import com.android.appcommonlib.util.ToastUtil;
import com.utils.callback.RequestCallback;
import com.bririvia.wutopon.parent.R;

class FeedbackMgrDeleteCallback implements RequestCallback {

    FeedbackMgrDeleteCallback(FeedbackMgrActivity activity) {
        this.activity = activity;
    }

    final FeedbackMgrActivity activity;

    @Override
    public void onStart() {
        activity.showProgress();
    }

    @Override
    public void onSuccess(Object object) {
        showDeleteSuccess((String) object);
    }

    @Override
    public void onFailure(String error) {
        activity.hideProgress();
        if (!TextUtils.isEmpty(error)) {
            ToastUtil.showText(activity.mActivity, error);
        } else {
            ToastUtil.showTextRes(activity.mActivity, R.string.common_failure_str);
        }
    }

    @Override
    public void onFinish() {
        activity.hideProgress();
        activity.page = 1;
        activity.loadPage();
    }

    public void showDeleteSuccess(String error){
        ToastUtil.showText(activity.mActivity, "删除反馈信息成功");
    }
}
