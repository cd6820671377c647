/*
 * Ends a stalled answer send: it hides progress, clears sending so another send can start, and
 * shows the resend dialog.
 */
package com.bririvia.wutopon.answer.activity;

class RespondResetTask implements Runnable {

    final AnswerRespondAddActivity.UploadRunnable draft;

    RespondResetTask(AnswerRespondAddActivity.UploadRunnable draft) {
        this.draft = draft;
    }

    @Override
    public void run() {
        draft.outer.hideProgress();
        draft.outer.sending = false;
        draft.outer.showResendDialog();
    }
}
