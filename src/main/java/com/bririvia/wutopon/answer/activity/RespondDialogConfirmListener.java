/*
 * Confirm handler that resends the answer form. When the activity holds an answer, that object
 * goes to uploadAnswerFrom; otherwise the press does nothing.
 */
package com.bririvia.wutopon.answer.activity;

import android.content.DialogInterface;

class RespondDialogConfirmListener implements DialogInterface.OnClickListener {

    final AnswerRespondAddActivity activity;

    RespondDialogConfirmListener(AnswerRespondAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.answer != null) {
            AnswerRespondAddActivity.uploadAnswerFrom(activity, activity.answer);
        }
    }
}
