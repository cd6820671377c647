/*
 * Handles the server reply to submitting an answer, reaching AnswerRespondAddActivity through the
 * UploadRunnable's outer field; the field named activity holds that runnable. A success returns
 * RESULT_OK and closes the screen, even when no data came back. A failure shows the server message
 * when there is one. Failure and finish both clear sending and hide progress.
 */
package com.bririvia.wutopon.answer.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.utils.callback.RequestCallback;
import com.bririvia.wutopon.answer.model.AnswerAnswerInfo;

import com.android.appcommonlib.util.ToastUtil;

class RespondSubmitCallback implements RequestCallback<AnswerAnswerInfo> {

    final AnswerRespondAddActivity.UploadRunnable activity;

    RespondSubmitCallback(AnswerRespondAddActivity.UploadRunnable activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.outer.showProgress();
    }

    @Override
    public void onSuccess(AnswerAnswerInfo data) {
        if (data != null) {
            ToastUtil.show(activity.outer.mActivity, "提交回答内容成功");
        }
        activity.outer.setResult(Activity.RESULT_OK, null);
        activity.outer.mActivity.finish();
    }

    @Override
    public void onFailure(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.show(activity.outer.mActivity, msg);
        }
        activity.outer.sending = false;
        activity.outer.hideProgress();
    }

    @Override
    public void onFinish() {
        activity.outer.sending = false;
        activity.outer.hideProgress();
    }
}
