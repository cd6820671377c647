/*
 * Gives the span size of each cell for a GridRecyclerView, reading that view's fields on every
 * call so later changes take effect.
 */
package com.bririvia.wutopon.widget.recyclerView;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final GridRecyclerView gridView;

    GridSpanSizeLookup(GridRecyclerView gridRecyclerView) {
        this.gridView = gridRecyclerView;
    }

    @Override
    public int getSpanSize(int position) {
        // With no RecyclerView, no adapter, or an adapter that is not a BaseRecyclerAdapter, every
        // cell spans the full row, so a 3-column grid shows one item per row.
        if (this.gridView.mRecyclerView == null) {
            return this.gridView.mSpanCount;
        }
        RecyclerView.Adapter adapter = this.gridView.mRecyclerView.getAdapter();
        if (adapter == null) {
            return this.gridView.mSpanCount;
        }
        if (!(adapter instanceof BaseRecyclerAdapter)) {
            return this.gridView.mSpanCount;
        }
        // A head at position 0 fills the row; other positions use the caller's lookup if set,
        // otherwise one column.
        if (((BaseRecyclerAdapter) adapter).getHeadView() != null && position == 0) {
            return this.gridView.mSpanCount;
        }
        if (this.gridView.mSpanSizeLookup != null) {
            return this.gridView.mSpanSizeLookup.getSpanSize(position);
        }
        return 1;
    }
}
