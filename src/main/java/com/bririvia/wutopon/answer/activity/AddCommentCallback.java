/*
 * Reports a request that adds a comment back to AnswerRespondCommentActivity through its
 * package-private fields. Progress is shown on start and hidden on failure or finish. A success
 * clears the input, returns RESULT_OK and closes the screen.
 */
package com.bririvia.wutopon.answer.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.utils.callback.RequestCallback;
import com.bririvia.Model.BaseBean;

import com.android.appcommonlib.util.ToastUtil;

class AddCommentCallback implements RequestCallback<BaseBean> {

    final AnswerRespondCommentActivity activity;

    AddCommentCallback(AnswerRespondCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showProgress();
    }

    @Override
    public void onSuccess(BaseBean data) {
        activity.commentEdit.setText("");
        activity.setResult(Activity.RESULT_OK, null);
        ToastUtil.show(activity.mActivity, "添加评论成功");
        activity.mActivity.finish();
    }

    @Override
    public void onFailure(String msg) {
        activity.hideProgress();
        // An empty or null message falls back to a fixed failure text.
        ToastUtil.show(activity.mActivity, TextUtils.isEmpty(msg) ? "添加评论失败" : msg);
    }

    @Override
    public void onFinish() {
        activity.hideProgress();
    }
}
