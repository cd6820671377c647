/*
 * Callback for submitting a feedback entry; it holds the upload task whose activity carries the
 * draft. On success, the next screen depends on whether the draft has a template id. Without one,
 * the public screen opens with the new id as text. With one, the appraise screen opens with a
 * fresh detail carrying only the id and template id. In both cases the add screen is then
 * finished. Failure and finish both clear sending and hide progress, and failure also shows the
 * resend dialog.
 */
package com.bririvia.organization.feedback.activity;

import android.text.TextUtils;

import com.android.appcommonlib.util.log.Logger;
import com.utils.callback.RequestCallback;
import com.bririvia.organization.feedback.model.FeedBackDetail;

class FeedbackAddSendCallback implements RequestCallback<FeedBackDetail> {

    FeedbackAddSendCallback(FeedbackAddActivity.UploadTask task) {
        this.uploadTask = task;
    }

    final FeedbackAddActivity.UploadTask uploadTask;

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(FeedBackDetail detail) {

        if (TextUtils.isEmpty(uploadTask.activity.detail.template_id)) {
            FeedBackPublicActivity.start(uploadTask.activity.mActivity, detail.id + "");
            uploadTask.activity.finish();
        } else {
            // The server result has no template id of its own here, so the draft's value is copied
            // onto it before the id and template id are passed on.
            detail.template_id = uploadTask.activity.detail.template_id;

            FeedBackDetail tempDetail = new FeedBackDetail();
            tempDetail.id = detail.id;
            tempDetail.template_id = detail.template_id;

            if (uploadTask.activity.detail != null && uploadTask.activity.detail.id != null) {
                FeedbackAppraiseActivity.start(uploadTask.activity.mActivity, tempDetail, true);
            } else {
                FeedbackAppraiseActivity.start(uploadTask.activity.mActivity, tempDetail, true);
            }
            uploadTask.activity.finish();
        }
    }

    @Override
    public void onFailure(String error) {
        uploadTask.activity.sending = false;
        uploadTask.activity.hideProgress();
        uploadTask.activity.showResendDialog();
        Logger.info("FeedbackAddActivity", "SendMsgRunnable");
    }

    @Override
    public void onFinish() {
        uploadTask.activity.sending = false;
        uploadTask.activity.hideProgress();
    }
}
