/*
 * Ends a stalled question send: it hides progress, clears isSending so another send can start, and
 * shows the retry dialog.
 */
package com.bririvia.wutopon.answer.activity;

class RequestResetTask implements Runnable {

    final AnswerRequestAddActivity.UploadTask draft;

    RequestResetTask(AnswerRequestAddActivity.UploadTask draft) {
        this.draft = draft;
    }

    @Override
    public void run() {
        draft.outer.hideProgress();
        draft.outer.isSending = false;
        draft.outer.showRetryDialog();
    }
}
