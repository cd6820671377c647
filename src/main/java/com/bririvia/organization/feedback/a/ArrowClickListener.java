/*
 * Forwards a tap on a row's arrow to the item click listener of FeedBackIndexAdapter, using the
 * position the listener was built with.
 */
package com.bririvia.organization.feedback.a;

import android.view.View;

/**
 * Forwards an arrow tap to the adapter's listener, passing a null AdapterView and using the
 * position as the id too.
 */
class ArrowClickListener implements View.OnClickListener {

    final FeedBackIndexAdapter adapter;
    final int position;
    public ArrowClickListener(FeedBackIndexAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position is fixed when this object is created; nothing happens while the adapter has
        // no listener.
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(null, v,position, position);
        }
    }
}
