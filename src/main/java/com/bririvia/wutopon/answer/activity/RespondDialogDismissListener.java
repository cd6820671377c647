/*
 * Dismiss handler for an AnswerRespondAddActivity dialog with an empty body; closing the dialog
 * changes no state.
 */
package com.bririvia.wutopon.answer.activity;

import android.content.DialogInterface;

class RespondDialogDismissListener implements DialogInterface.OnDismissListener {

    final AnswerRespondAddActivity activity;

    RespondDialogDismissListener(AnswerRespondAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
