/*
 * Request callback for refreshing the detail screen, with the same handling as the initial load. A
 * non-null result replaces activity.detail and is redrawn through showDetail, while a null result
 * keeps the previous detail shown. Progress appears on start and clears on finish or failure, and
 * failure toasts the server message or a generic failure string.
 */
package com.bririvia.organization.feedback.activity;

import android.text.TextUtils;

import com.android.appcommonlib.util.ToastUtil;
import com.utils.callback.RequestCallback;
import com.bririvia.organization.feedback.model.FeedBackDetail;
import com.bririvia.wutopon.parent.R;

class FeedbackDetailRefreshCallback implements RequestCallback<FeedBackDetail> {

    FeedbackDetailRefreshCallback(FeedbackDetailActivity activity) {
        this.activity = activity;
    }

    final FeedbackDetailActivity activity;

    @Override
    public void onStart() {
        activity.showProgress();
    }

    @Override
    public void onSuccess(FeedBackDetail detail) {
        if (detail != null) {
            activity.detail = detail;
            activity.showDetail(detail);
        }
    }

    @Override
    public void onFailure(String error) {
        if (!TextUtils.isEmpty(error)) {
            ToastUtil.showText(activity.mActivity, error);
        } else {
            ToastUtil.showTextRes(activity.mActivity, R.string.common_failure_str);
        }
        activity.hideProgress();
    }

    @Override
    public void onFinish() {
        activity.hideProgress();
    }
}
