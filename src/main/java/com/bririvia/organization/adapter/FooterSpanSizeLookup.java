/*
 * Grid span lookup for RosterTagAdapter. When a footer view exists, the last position spans
 * owner.spanCount columns, so the footer fills the whole row; every other position takes one span.
 */
package com.bririvia.organization.adapter;

import android.support.v7.widget.GridLayoutManager;

class FooterSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final RosterTagAdapter owner;
    FooterSpanSizeLookup(RosterTagAdapter owner){
        this.owner=owner;
    }
    @Override
    public int getSpanSize(int position) {

        return owner.mFootView != null && position == owner.getItemCount() - 1? owner.spanCount : 1;

    }
}
