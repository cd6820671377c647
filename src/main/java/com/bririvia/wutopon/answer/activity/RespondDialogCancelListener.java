/*
 * An empty click handler for an AnswerRespondAddActivity dialog; pressing its button triggers no
 * action.
 */
package com.bririvia.wutopon.answer.activity;

import android.content.DialogInterface;

class RespondDialogCancelListener implements DialogInterface.OnClickListener {

    final AnswerRespondAddActivity activity;

    RespondDialogCancelListener(AnswerRespondAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
