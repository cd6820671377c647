/*
 * Handles a click on one avatar row. It records that row as the adapter's selection, reports the
 * position to the adapter's callback as a string, and then rebinds all rows.
 */
package com.bririvia.organization.overduecost.adapter;

import android.view.View;

 class AvatarClickListener implements View.OnClickListener {
     final CostAvatarAdapter adapter;
     final int position;

     AvatarClickListener(CostAvatarAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The selection is written before notifyDataSetChanged, so the rebind in getView sees the
        // new position and marks only this row.
        adapter.selectedPosition  = position;
        adapter.choiceListener.onViewAction(v, ""+position);
        adapter.notifyDataSetChanged();
    }
}
