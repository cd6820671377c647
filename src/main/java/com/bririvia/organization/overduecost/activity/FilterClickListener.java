/*
 * Click handler for one cell of the year filter grid. It hides the grid and shows the chosen label
 * on the year button. It maps the cell position to the activity's search key and reloads the
 * expire list from the first page.
 */
package com.bririvia.organization.overduecost.activity;

import android.view.View;

class FilterClickListener implements View.OnClickListener {
    final YearAdapter holder;
    final String label;
    final int position;

    FilterClickListener(YearAdapter holder, String label, int position) {
        this.holder = holder;
        this.label = label;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // If the grid is null the click does nothing, not even the reload.
        if (holder.activity.yearGrid != null) {
            holder.activity.yearGrid.setVisibility(View.GONE);
            holder.activity.yearButton.setText(label);
            // Position 0 clears the key, and positions 1 to 6 map to P1 through P6. Any other
            // position, such as 7, falls back to OTH.
            if (position == 0) {
                holder.activity.searchKey = "";
            } else if (position == 1) {
                holder.activity.searchKey = "P1";
            } else if (position == 2) {
                holder.activity.searchKey = "P2";
            } else if (position == 3) {
                holder.activity.searchKey = "P3";
            } else if (position == 4) {
                holder.activity.searchKey = "P4";
            } else if (position == 5) {
                holder.activity.searchKey = "P5";
            } else if (position == 6) {
                holder.activity.searchKey = "P6";
            } else {
                holder.activity.searchKey = "OTH";
            }
            // Resetting the page to 1 makes ExpireListCallback clear the old list before adding
            // results for the new key.
            holder.activity.page = 1;
            holder.activity.loadExpireList();
        }
    }
}
