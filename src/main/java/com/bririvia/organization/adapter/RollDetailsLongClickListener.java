/*
 * Reports a long-pressed row's position to the adapter's CountCallback when one is set.
 */
package com.bririvia.organization.adapter;

import android.view.View;

class RollDetailsLongClickListener implements View.OnLongClickListener {

   final RollDetailsAdapter adapter;
    final int position;

    RollDetailsLongClickListener(RollDetailsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        if(adapter.longClickListener!= null){
            adapter.longClickListener.onCountChanged(position);
        }
        // Returning false leaves the long press unconsumed by this listener.
        return false;
    }
}
