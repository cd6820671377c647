/*
 * Dialog button handler tied to the add-feedback screen; its onClick body is empty, so pressing
 * the button changes no screen state.
 */
package com.bririvia.organization.feedback.activity;

import android.content.DialogInterface;

class FeedbackAddCancelListener implements DialogInterface.OnClickListener {

    FeedbackAddCancelListener(FeedbackAddActivity activity) {
        this.activity = activity;
    }

    final FeedbackAddActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        
    }
}
