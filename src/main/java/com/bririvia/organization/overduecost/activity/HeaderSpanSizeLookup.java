/*
 * Span size lookup that gives every position exactly one span, so each item fills a single grid
 * cell; the stored activity is never read.
 */
package com.bririvia.organization.overduecost.activity;

import android.support.v7.widget.GridLayoutManager;

class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final OverdueActivity activity;

    HeaderSpanSizeLookup(OverdueActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        return 1;
    }
}
