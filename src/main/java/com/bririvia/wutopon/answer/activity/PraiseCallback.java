/*
 * Handles the reply to a praise request in AnswerRespondActivity by raising currentAnswer's
 * praise_num locally instead of reloading the answer. A success also sets answerChanged. Progress
 * is shown on start and hidden on failure or finish.
 */
package com.bririvia.wutopon.answer.activity;

import android.text.TextUtils;

import com.utils.callback.RequestCallback;
import com.bririvia.Model.BaseBean;

import com.android.appcommonlib.util.ToastUtil;

class PraiseCallback implements RequestCallback<BaseBean> {

    final AnswerRespondActivity activity;

    PraiseCallback(AnswerRespondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showProgress();
    }

    @Override
    public void onSuccess(BaseBean data) {
        activity.answerChanged = true;
        // praise_num is held as a string, and an empty or null value counts as 0, so "" becomes
        // "1" and "7" becomes "8".
        int praise = 0;
        if (!TextUtils.isEmpty(activity.currentAnswer.praise_num)) {
            praise = Integer.valueOf(activity.currentAnswer.praise_num);
        }
        activity.currentAnswer.praise_num = ++praise + "";
        activity.praiseView.setText(activity.currentAnswer.praise_num);
        ToastUtil.show(activity.mActivity, "点赞成功");
    }

    @Override
    public void onFailure(String msg) {
        activity.hideProgress();
        ToastUtil.show(activity.mActivity, TextUtils.isEmpty(msg) ? "点赞失败" : msg);
    }

    @Override
    public void onFinish() {
        activity.hideProgress();
    }
}
