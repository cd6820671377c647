/*
 * Runnable that ends a send attempt through the upload task's activity: it hides progress, clears
 * the sending flag so another send may start, then shows the resend dialog.
 */
package com.bririvia.organization.feedback.activity;

class FeedbackAddFinishRunnable implements Runnable {

    FeedbackAddFinishRunnable(FeedbackAddActivity.UploadTask task) {
        this.uploadTask = task;
    }

    final FeedbackAddActivity.UploadTask uploadTask;

    @Override
    public void run() {
        uploadTask.activity.hideProgress();
        uploadTask.activity.sending = false;
        uploadTask.activity.showResendDialog();
    }
}
