/*
 * Request callback that loads an existing feedback detail into the add screen. onStart shows the
 * progress indicator, and onFinish hides it. On success a non-null detail is stored in
 * activity.detail before fillData is called, so fillData can read it from that field; a null
 * result leaves the screen unchanged. On failure it hides progress and toasts the server message,
 * or a generic failure string when the message is empty.
 */
package com.bririvia.organization.feedback.activity;

import android.text.TextUtils;

import com.android.appcommonlib.util.ToastUtil;
import com.utils.callback.RequestCallback;
import com.bririvia.organization.feedback.model.FeedBackDetail;
import com.bririvia.wutopon.parent.R;

class FeedbackAddDetailCallback implements RequestCallback<FeedBackDetail> {

    FeedbackAddDetailCallback(FeedbackAddActivity activity) {
        this.activity = activity;
    }

    final FeedbackAddActivity activity;

    @Override
    public void onStart() {
        activity.showProgress();
    }

    @Override
    public void onSuccess(FeedBackDetail detail) {
        if (detail != null) {
            activity.detail = detail;
            activity.fillData();
        }
    }

    @Override
    public void onFailure(String error) {
        activity.hideProgress();
        if (!TextUtils.isEmpty(error)) {
            ToastUtil.showText(activity, error);
        } else {
            ToastUtil.showText(activity, activity.getString(R.string.common_failure_str));
        }
    }

    @Override
    public void onFinish() {
        activity.hideProgress();
    }
}
