/*
 * Span lookup for the leave grid. Only the last adapter position, when a footer view is set, spans
 * spanCount columns, and every other position takes one. For example, with spanCount 4 and 7
 * items, position 6 spans 4.
 */
package com.bririvia.organization.adapter;

import android.support.v7.widget.GridLayoutManager;

class LeaveSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final LeaveAdapter adapter;
    LeaveSpanSizeLookup(LeaveAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getSpanSize(int position) {
        return adapter.mFootView != null && position == adapter.getItemCount() - 1 ? adapter.spanCount : 1;
    }
}
