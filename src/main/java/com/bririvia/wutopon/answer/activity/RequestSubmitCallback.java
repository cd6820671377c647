/*
 * Handles the server reply to submitting a question, reaching AnswerRequestAddActivity through the
 * upload task's outer field. A success closes the screen even when the returned data is null. A
 * failure shows the server message if there is one. Failure and finish both clear isSending and
 * hide progress, so a new send is allowed.
 */
package com.bririvia.wutopon.answer.activity;

import android.text.TextUtils;

import com.utils.callback.RequestCallback;
import com.bririvia.wutopon.answer.model.AnswerProblemInfo;

import com.android.appcommonlib.util.ToastUtil;

class RequestSubmitCallback implements RequestCallback<AnswerProblemInfo> {

    final AnswerRequestAddActivity.UploadTask draft;

    RequestSubmitCallback(AnswerRequestAddActivity.UploadTask draft) {
        this.draft = draft;
    }

    @Override
    public void onStart() {
        draft.outer.showProgress();
    }

    @Override
    public void onSuccess(AnswerProblemInfo data) {
        if (data != null) {
            ToastUtil.show(draft.outer.mActivity, "提交问答内容成功");
        }
        draft.outer.mActivity.finish();
    }

    @Override
    public void onFailure(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.show(draft.outer, msg);
        }
        draft.outer.isSending = false;
        draft.outer.hideProgress();
    }

    @Override
    public void onFinish() {
        draft.outer.isSending = false;
        draft.outer.hideProgress();
    }
}
