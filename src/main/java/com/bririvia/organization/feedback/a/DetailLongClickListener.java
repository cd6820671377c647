/*
 * Forwards a long press on a feedback detail row to the adapter's long-click listener. It passes
 * null as the parent and the captured position as both position and id.
 */
package com.bririvia.organization.feedback.a;

import android.view.View;

class DetailLongClickListener implements View.OnLongClickListener {

    private final FeedbackDetailAdapter adapter;
    private final int position;

    public DetailLongClickListener(FeedbackDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.itemLongClickListener != null) {
            adapter.itemLongClickListener.onItemLongClick(null, v, position, position);
        }
        // Returns false even when a listener ran, so the long press is reported as not consumed.
        return false;
    }

}
