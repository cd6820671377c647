/*
 * Sizes the image grid's cells once the grid has been laid out. It works out how many thumbnails
 * fit in a row, gives the adapter the matching item height, and then stops listening.
 */
package com.bririvia.wutopon.easemob.activity;

import android.annotation.TargetApi;
import android.view.ViewTreeObserver;
import android.widget.GridView;

import com.bririvia.wutopon.easemob.Utils.util.Utils;

class ColumnCountLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ImageGridActivity activity;
    final GridView gridView;

    ColumnCountLayoutListener(ImageGridActivity paramImageGridActivity, GridView paramGridView) {
        this.activity = paramImageGridActivity;
        this.gridView = paramGridView;
    }

    @Override
    @TargetApi(16)
    public void onGlobalLayout() {
        // fit as many thumbnails per row as the grid width allows
        int i = (int) Math.floor(this.gridView.getWidth() / (this.activity.mImageThumbSize + this.activity.mImageThumbSpacing));
        // A zero width, as before the first real layout, yields zero columns; the listener then
        // stays registered and tries again on the next layout pass.
        if (i > 0) {
            // Example: a width of 720, a thumb size of 100 and a spacing of 20 give 6 columns and
            // an item height of 720 / 6 - 20 = 100.
            int j = this.gridView.getWidth() / i - this.activity.mImageThumbSpacing;
            this.activity.mAdapter.setItemHeight(j);
            // API 16 renamed the removal method; older releases only have the deprecated spelling.
            if (Utils.hasJellyBean()) {
                this.gridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else
                this.gridView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
