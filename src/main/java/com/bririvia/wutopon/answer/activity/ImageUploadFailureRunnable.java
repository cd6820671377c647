/*
 * Runs on the UI thread after an image upload fails: hides progress, clears sending so the user
 * can send again, and offers the resend dialog.
 */
package com.bririvia.wutopon.answer.activity;

class ImageUploadFailureRunnable implements Runnable {
    final AnswerRespondAddActivity.UploadRunnable uploadTask;

    ImageUploadFailureRunnable(AnswerRespondAddActivity.UploadRunnable uploadTask) {
        this.uploadTask = uploadTask;
    }

    @Override
    public void run() {
        uploadTask.activity.hideProgress();
        uploadTask.activity.sending = false;
        uploadTask.activity.showResendDialog();
    }
}
