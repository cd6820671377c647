/*
 * Forwards a tap on an overdue row to the adapter's item click listener, passing a null parent and
 * the row position as both the position and the id.
 */
package com.bririvia.organization.overduecost.adapter;

import android.view.View;

 class ItemClickListener implements View.OnClickListener {
    final OverdueCostAdapter adapter;
    final int position;

    ItemClickListener(OverdueCostAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set after the rows were bound still receives
        // the taps.
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(null, v, position, position);
        }
    }
}
