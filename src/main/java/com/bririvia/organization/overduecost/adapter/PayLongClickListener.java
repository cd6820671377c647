/*
 * Forwards a long press on a payment row to the adapter's long-click listener, if one is set,
 * passing a null parent and the position as both the position and the id.
 */
package com.bririvia.organization.overduecost.adapter;

import android.view.View;

 class PayLongClickListener implements View.OnLongClickListener {
    final PayDetailAdapter adapter;
    final int position;

    PayLongClickListener(PayDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.itemLongClickListener != null) {
            adapter.itemLongClickListener.onItemLongClick(null, v, position, position);
        }
        // The listener's own boolean result is ignored. Returning false always reports the long
        // press as not consumed, so the view's default long-press handling can still run.
        return false;
    }
}
