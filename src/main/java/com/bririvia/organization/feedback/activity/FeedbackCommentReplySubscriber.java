/*
 * Rx subscriber for posting a reply on the comment screen. Each emitted reply clears the comment
 * input and calls loadDetail; the model itself is not read. Errors toast the exception message, or
 * a generic failure string when the error or its message is empty, then hide progress. Completion
 * also hides progress.
 */
package com.bririvia.organization.feedback.activity;

import android.text.TextUtils;

import com.android.appcommonlib.util.ToastUtil;
import com.bririvia.wutopon.friendgroup.model.FriendGroupEntity;
import com.bririvia.wutopon.parent.R;

import rx.Subscriber;

class FeedbackCommentReplySubscriber extends Subscriber<FriendGroupEntity.ReplyModel> {

    FeedbackCommentReplySubscriber(FeedbackCommentActivity activity) {
        this.activity = activity;
    }

    final FeedbackCommentActivity activity;

    @Override
    public void onCompleted() {
        activity.hideProgress();
    }

    @Override
    public void onError(Throwable e) {
        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
            ToastUtil.showText(activity.mActivity, e.getMessage());
        } else {
            ToastUtil.showTextRes(activity.mActivity, R.string.common_failure_str);
        }
        activity.hideProgress();
    }

    @Override
    public void onNext(FriendGroupEntity.ReplyModel replyModel) {
        showReplyResult(replyModel);
    }

    public void showReplyResult(FriendGroupEntity.ReplyModel replyModel){
        activity.commentInput.setText("");
        activity.loadDetail();
    }
}
