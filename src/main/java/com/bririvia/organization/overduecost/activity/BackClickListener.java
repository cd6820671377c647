/*
 * Click listener that closes the owning overdue-management screen by calling finish on it when the
 * view is tapped.
 */
package com.bririvia.organization.overduecost.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final OverdueActivity activity;

    BackClickListener(OverdueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
