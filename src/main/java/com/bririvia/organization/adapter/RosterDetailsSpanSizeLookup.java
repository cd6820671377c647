/*
 * Grid span lookup for RosterDetailsAdapter that returns one span for every position, headers and
 * footers included.
 */
package com.bririvia.organization.adapter;

import android.support.v7.widget.GridLayoutManager;

class RosterDetailsSpanSizeLookup extends GridLayoutManager.SpanSizeLookup{
    final RosterDetailsAdapter adapter;
    RosterDetailsSpanSizeLookup(RosterDetailsAdapter adapter){
        this.adapter=adapter;
    }

    @Override
    public int getSpanSize(int position) {

        return 1;
    }

}
