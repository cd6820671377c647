/*
 * Grid adapter for the grade labels in OverdueActivity's year filter. For each position it writes
 * the label into the item's text view and attaches a FilterClickListener carrying this adapter,
 * the label and its position. getView delegates to bindYear, so every rebind replaces the item's
 * previous click listener.
 */
package com.bririvia.organization.overduecost.activity;

import android.view.View;
import android.widget.TextView;

import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.recyclerView.QuickRecyclerAdapter;
import com.bririvia.wutopon.widget.recyclerView.ViewHolder;

import java.util.List;

class YearAdapter extends QuickRecyclerAdapter<String> {
    final OverdueActivity activity;

    /**
     * dataList is a raw List; OverdueActivity passes its grade-label strings, which getView
     * receives one at a time as yearString.
     */
    YearAdapter(OverdueActivity activity, int mLayout, List dataList, View headerView, View footerView) {
        super(mLayout, dataList, headerView, footerView);
        this.activity = activity;
    }

    protected void bindYear(ViewHolder holder, int position, String yearString) {
        TextView yearTextView = holder.obtainView(R.id.year_item_tv, TextView.class);
        yearTextView.setText(yearString);
        holder.itemView.setOnClickListener(new FilterClickListener(this, yearString, position));
    }

    @Override
    protected void getView(ViewHolder holder, int position, String yearString) {
        bindYear(holder, position, yearString);
    }
}
