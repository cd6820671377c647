/*
 * Request callback for FeedbackCommentActivity's detail load. It shows progress on start and hides
 * it on finish or failure. On success it stores the result in the activity's detail field before
 * calling showDetail, so later replies and likes use the new id.
 */
package com.bririvia.organization.feedback.activity;

import android.text.TextUtils;

import com.android.appcommonlib.util.ToastUtil;
import com.utils.callback.RequestCallback;
import com.bririvia.organization.feedback.model.FeedBackDetail;
import com.bririvia.wutopon.parent.R;

class FeedbackDetailCallback implements RequestCallback<FeedBackDetail> {

    final FeedbackCommentActivity activity;

    FeedbackDetailCallback(FeedbackCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showProgress();
    }

    @Override
    public void onSuccess(FeedBackDetail res) {
        // A null result leaves the previous detail and views unchanged.
        if (res != null) {
            activity.detail = res;
            activity.showDetail(res);
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        // Shows the server message when there is one and a generic failure string otherwise.
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtil.showText(activity.mActivity, errorMsg);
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
