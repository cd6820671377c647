/*
 * Callback for saving child indicators on the appraise screen. A success reloads the detail only
 * when the activity's finished flag was set, and it clears that flag first, so each flagged save
 * is followed by one reload. Failure hides progress and clears the flag, so no reload follows. It
 * then toasts the server text or a fixed fallback message.
 */
package com.bririvia.organization.feedback.activity;

import android.text.TextUtils;

import com.android.appcommonlib.util.ToastUtil;
import com.utils.callback.RequestCallback;

class FeedbackAppraiseSaveCallback implements RequestCallback {

    FeedbackAppraiseSaveCallback(FeedbackAppraiseActivity activity) {
        this.activity = activity;
    }

    final FeedbackAppraiseActivity activity;

    @Override
    public void onStart() {
        activity.showProgress();
    }

    @Override
    public void onSuccess(Object object) {
        onSaveSuccess((String) object);
    }

    @Override
    public void onFailure(String error) {
        activity.hideProgress();
        activity.finished = false;
        if (!TextUtils.isEmpty(error)) {
            ToastUtil.showText(activity.mActivity, error);
        } else {
            ToastUtil.showText(activity.mActivity, "保存孩子指标失败");
        }
    }

    @Override
    public void onFinish() {
        activity.hideProgress();
    }

    public void onSaveSuccess(String s){
        if(activity.finished){
            activity.finished = false;
            activity.loadDetail();
        }
    }
}
