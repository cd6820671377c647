/*
 * Draws grid separators in a RecyclerView with the theme's listDivider drawable, or with one set
 * later. getItemOffsets reserves a strip to the right of and below each cell, except in the last
 * column and the last row, and onDraw paints the divider beside every child on screen. Both use
 * the same width and height rules, so the painted strips match the reserved space.
 */
package com.bririvia.wutopon.widget.recyclerView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * 网格列表的分割线：每个格子的右边和下边各画一条，最后一列不画右边，最后一行不画下边
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private Drawable mDivider;

    public DividerGridItemDecoration(Context context) {
        // Reads android:listDivider from the context's theme; if it is null, onDraw and
        // getItemOffsets do nothing.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    public void setDividerDrawable(Drawable divider) {
        this.mDivider = divider;
    }

    private int getDividerWidth() {
        // Drawables without intrinsic size, such as plain colors, get a 1 px line so the divider
        // still shows.
        return mDivider.getIntrinsicWidth() > 0 ? mDivider.getIntrinsicWidth() : 1;
    }

    private int getDividerHeight() {
        return mDivider.getIntrinsicHeight() > 0 ? mDivider.getIntrinsicHeight() : 1;
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        // Any other layout manager counts as one column, so every item is in the last column and
        // gets no right offset.
        return 1;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // 下边
            int left = child.getLeft() - params.leftMargin;
            // The bottom strip is widened by one divider width so it also covers the corner where
            // it meets the right strip.
            int right = child.getRight() + params.rightMargin + getDividerWidth();
            int top = child.getBottom() + params.bottomMargin;
            mDivider.setBounds(left, top, right, top + getDividerHeight());
            mDivider.draw(c);
            // 右边
            top = child.getTop() - params.topMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            // The right strip runs the cell's own height, margins included.
            left = child.getRight() + params.rightMargin;
            mDivider.setBounds(left, top, left + getDividerWidth(), bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        int spanCount = getSpanCount(parent);
        int itemPosition = parent.getChildAdapterPosition(view);
        int childCount = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;
        // The column comes from the adapter position; with 3 spans, positions 2, 5 and 8 are the
        // last column.
        boolean lastColumn = (itemPosition + 1) % spanCount == 0;
        // Index of the first item in the last row: with 3 spans and 7 items it is 7 - 1 = 6, and
        // with 6 items it is 6 - 3 = 3.
        int lastRowStart = childCount - (childCount % spanCount == 0 ? spanCount : childCount % spanCount);
        boolean lastRow = itemPosition >= lastRowStart;
        outRect.set(0, 0, lastColumn ? 0 : getDividerWidth(), lastRow ? 0 : getDividerHeight());
    }
}
