/*
 * Callback for publishing a feedback entry from the public screen. Success toasts the
 * publish-finished string and finishes the activity. Failure hides progress and toasts the server
 * text, or a generic failure string when that text is empty. Progress shows on start and hides on
 * finish.
 */
package com.bririvia.organization.feedback.activity;

import android.text.TextUtils;

import com.android.appcommonlib.util.ToastUtil;
import com.utils.callback.RequestCallback;
import com.bririvia.wutopon.parent.R;

class FeedbackPublicCallback implements RequestCallback {

    FeedbackPublicCallback(FeedBackPublicActivity activity) {
        this.activity = activity;
    }

    final FeedBackPublicActivity activity;

    @Override
    public void onStart() {
        activity.showProgress();
    }

    @Override
    public void onSuccess(Object object) {
        showPublishSuccess((String) object);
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
    }

    public void showPublishSuccess(String error){
        ToastUtil.showTextRes(activity.mActivity, R.string.org_feed_back_public_finish_str);
        activity.finish();
    }

}
