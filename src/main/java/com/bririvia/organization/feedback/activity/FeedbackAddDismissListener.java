/*
 * Dismiss handler bound to the add-feedback screen; its onDismiss body is empty, so closing the
 * dialog triggers no further work.
 */
package com.bririvia.organization.feedback.activity;

import android.content.DialogInterface;

class FeedbackAddDismissListener implements DialogInterface.OnDismissListener {

    FeedbackAddDismissListener(FeedbackAddActivity activity) {
        this.activity = activity;
    }

    final FeedbackAddActivity activity;

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
