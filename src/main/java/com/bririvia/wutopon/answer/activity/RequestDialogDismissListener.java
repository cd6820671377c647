/*
 * Dismiss handler for an AnswerRequestAddActivity dialog with an empty body; closing the dialog
 * leaves the activity's state unchanged.
 */
package com.bririvia.wutopon.answer.activity;

import android.content.DialogInterface;

class RequestDialogDismissListener implements DialogInterface.OnDismissListener {
        final AnswerRequestAddActivity activity;

        RequestDialogDismissListener(AnswerRequestAddActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
        }
    }
