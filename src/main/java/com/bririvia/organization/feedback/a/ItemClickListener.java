/*
 * Click handler for one row position: it stores that position as the adapter's selection and
 * reports it to the adapter's listener as a string. It then redraws every row so the highlight
 * moves.
 */
package com.bririvia.organization.feedback.a;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final FeedBackChildAdapter adapter;
    final int position;

    ItemClickListener(FeedBackChildAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.selectedPosition = position;
        adapter.listener.onViewAction(view, String.valueOf(position));
        adapter.notifyDataSetChanged();
    }
}
