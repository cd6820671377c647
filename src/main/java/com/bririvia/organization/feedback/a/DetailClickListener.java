/*
 * Forwards a tap on a feedback detail row to the adapter's item-click listener. It passes null as
 * the parent, the clicked view, and the captured position as both position and id. It does nothing
 * when no listener is set.
 */
package com.bririvia.organization.feedback.a;

import android.view.View;

class DetailClickListener implements View.OnClickListener {
    final FeedbackDetailAdapter adapter;
    final int position;

    public DetailClickListener(FeedbackDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The field is read at click time, so a listener set after the row was bound still
        // receives the click.
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(null, v, position, position);
        }
    }
}
