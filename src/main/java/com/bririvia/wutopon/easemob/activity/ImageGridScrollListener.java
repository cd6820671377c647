/*
 * Pauses or resumes thumbnail loading in the image grid as its scroll state changes; scroll
 * position callbacks are ignored.
 */
package com.bririvia.wutopon.easemob.activity;

import android.widget.AbsListView;

import com.bririvia.wutopon.easemob.Utils.util.Utils;

class ImageGridScrollListener implements AbsListView.OnScrollListener {
    final ImageGridActivity activity;

    ImageGridScrollListener(ImageGridActivity paramImageGridActivity) {
        this.activity = paramImageGridActivity;
    }

    @Override
    public void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3) {
    }

    @Override
    public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt) {
        // state 2 is flinging: pause image loading on pre-Honeycomb devices
        if (paramInt == 2) {
            // Any state other than 2 resumes loading, so a pause set during a fling is lifted as
            // soon as it ends; on Honeycomb and later a fling leaves the flag as it was.
            if (!Utils.hasHoneycomb())
                this.activity.mImageResizer.setPauseWork(true);
        } else
            this.activity.mImageResizer.setPauseWork(false);
    }
}
