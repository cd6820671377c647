/*
 * Request callback that loads the children list for the appraise screen. Progress shows on start
 * and hides on finish or failure. Only a non-null result with at least one child reaches
 * onChildrenLoaded; an empty or missing list leaves the screen as it was. Failures toast the
 * server text, or a generic failure string when that text is empty.
 */
package com.bririvia.organization.feedback.activity;

import android.text.TextUtils;

import com.android.appcommonlib.util.ToastUtil;
import com.utils.callback.RequestCallback;
import com.bririvia.organization.feedback.model.FeedBackChildList;
import com.bririvia.wutopon.parent.R;

class FeedbackAppraiseChildListCallback implements RequestCallback<FeedBackChildList> {

    FeedbackAppraiseChildListCallback(FeedbackAppraiseActivity activity) {
        this.activity = activity;
    }

    final FeedbackAppraiseActivity activity;

    @Override
    public void onStart() {
        activity.showProgress();
    }

    @Override
    public void onSuccess(FeedBackChildList childList) {
        if (childList != null && childList.feedBackChildren != null && childList.feedBackChildren.size() > 0) {
            activity.onChildrenLoaded(childList);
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
