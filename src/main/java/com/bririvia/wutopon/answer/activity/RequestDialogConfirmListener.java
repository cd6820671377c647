/*
 * Confirm handler that resubmits the question form. When the activity holds an answerInfo, that
 * object goes to sendAnswerFrom; without one, the press does nothing.
 */
package com.bririvia.wutopon.answer.activity;

import android.content.DialogInterface;

class RequestDialogConfirmListener implements DialogInterface.OnClickListener {
        final AnswerRequestAddActivity activity;

        RequestDialogConfirmListener(AnswerRequestAddActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (activity.answerInfo != null) {
                AnswerRequestAddActivity.sendAnswerFrom(activity, activity.answerInfo);
            }
        }
    }
