/*
 * An empty click handler for an AnswerRequestAddActivity dialog; pressing its button triggers no
 * action in the activity.
 */
package com.bririvia.wutopon.answer.activity;

import android.content.DialogInterface;

class RequestDialogCancelListener implements DialogInterface.OnClickListener {
        final AnswerRequestAddActivity activity;

        RequestDialogCancelListener(AnswerRequestAddActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    }
