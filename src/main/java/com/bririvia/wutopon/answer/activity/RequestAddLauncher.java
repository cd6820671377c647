/*
 * Runnable whose run opens AnswerRequestAddActivity through its launch method with the stored
 * AnswerMainActivity.
 */
package com.bririvia.wutopon.answer.activity;

class RequestAddLauncher implements Runnable {
    final AnswerMainActivity activity;

    RequestAddLauncher(AnswerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AnswerRequestAddActivity.launch(activity);
    }
}
