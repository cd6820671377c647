/*
 * Dialog button handler that passes the screen's current detail to upload on click, and does
 * nothing while that detail is still null.
 */
package com.bririvia.organization.feedback.activity;

import android.content.DialogInterface;

class FeedbackAddConfirmListener implements DialogInterface.OnClickListener {

    FeedbackAddConfirmListener(FeedbackAddActivity activity) {
        this.activity = activity;
    }

    final FeedbackAddActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.detail != null) {
            activity.upload(activity.detail);
        }
    }
}
