/*
 * Click listener for the title's year button that switches the overdue screen's year grid between
 * visible and invisible, and does nothing while the grid is not yet set.
 */
package com.bririvia.organization.overduecost.activity;

import android.view.View;

class GridToggleListener implements View.OnClickListener {
    final OverdueActivity activity;

    GridToggleListener(OverdueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.yearGrid != null) {
            if (activity.yearGrid.getVisibility() == View.VISIBLE) {
                activity.yearGrid.setVisibility(View.INVISIBLE);
            } else {
                activity.yearGrid.setVisibility(View.VISIBLE);
            }
        }
    }
}
