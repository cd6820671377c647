/*
 * Forwards any click on the view it is attached to to the choice-detail activity's onBackPressed,
 * so it acts like the system back key.
 */
package com.bririvia.organization.feedback.activity;

import android.view.View;

class ChoiceDetailBackClickListener implements View.OnClickListener {

    final FeedbackChoiceDetailAcitivy activity;

    ChoiceDetailBackClickListener(FeedbackChoiceDetailAcitivy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
