/*
 * Rx subscriber for a praise request on the comment screen. Completion hides progress. Any error
 * hides progress and toasts the already-praised message. onNext toasts success for a non-null
 * model and the already-praised message for null; it does not hide progress itself, which is left
 * to onCompleted.
 */
package com.bririvia.organization.feedback.activity;

import com.android.appcommonlib.util.ToastUtil;
import com.bririvia.wutopon.friendgroup.model.FriendGroupEntity;

import rx.Subscriber;

class FeedbackCommentPraiseSubscriber extends Subscriber<FriendGroupEntity.PraiseModel> {

    FeedbackCommentPraiseSubscriber(FeedbackCommentActivity activity) {
        this.activity = activity;
    }

    final FeedbackCommentActivity activity;

    @Override
    public void onCompleted() {
        activity.hideProgress();
    }

    @Override
    public void onError(Throwable e) {
        activity.hideProgress();
        ToastUtil.showText(activity, "已点过赞");
    }

    @Override
    public void onNext(FriendGroupEntity.PraiseModel praiseModel) {
        showPraiseResult(praiseModel);
    }

    public void showPraiseResult(FriendGroupEntity.PraiseModel praiseModel){
        if(praiseModel != null){
            ToastUtil.showText(activity,"点赞成功");
        }else{
            ToastUtil.showText(activity,"已点过赞");
        }
    }
}
