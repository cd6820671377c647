/*
 * Loads an answer's details into AnswerRespondActivity. A success stores the result as
 * currentAnswer and binds it. A failure shows a message and rebinds the answer already held, so
 * the screen keeps its earlier data.
 */
package com.bririvia.wutopon.answer.activity;

import android.text.TextUtils;

import com.utils.callback.RequestCallback;
import com.bririvia.wutopon.answer.model.AnswerAnswerInfo;

import com.android.appcommonlib.util.ToastUtil;

class RespondLoadCallback implements RequestCallback<AnswerAnswerInfo> {

    final AnswerRespondActivity activity;

    RespondLoadCallback(AnswerRespondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showProgress();
    }

    @Override
    public void onSuccess(AnswerAnswerInfo data) {
        activity.currentAnswer = data;
        AnswerRespondActivity.bindAnswerFrom(activity, data);
    }

    @Override
    public void onFailure(String msg) {
        activity.hideProgress();
        // An empty or null message falls back to a fixed failure text.
        ToastUtil.show(activity, TextUtils.isEmpty(msg) ? "请求回答详情信息失败" : msg);
        AnswerRespondActivity.bindAnswerFrom(activity, activity.currentAnswer);
    }

    @Override
    public void onFinish() {
        activity.hideProgress();
    }
}
