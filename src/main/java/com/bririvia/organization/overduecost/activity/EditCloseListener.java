/*
 * Click listener that closes the overdue edit screen by finishing its activity, with no result
 * set.
 */
package com.bririvia.organization.overduecost.activity;

import android.view.View;

class EditCloseListener implements View.OnClickListener {
    final OverdueEditActviity activity;

    EditCloseListener(OverdueEditActviity overdueEditActviity) {
        activity = overdueEditActviity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
