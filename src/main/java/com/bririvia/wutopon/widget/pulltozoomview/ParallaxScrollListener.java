/*
 * Shifts the pull-to-zoom view's header content against the page scroll to give a parallax effect.
 * It acts only when pull-to-zoom and parallax are both on, using the header fields of the view it
 * was built with.
 */
package com.bririvia.wutopon.widget.pulltozoomview;

import android.util.Log;

class ParallaxScrollListener implements PullToZoomScrollViewEx.OnScrollViewChangedListener {
    final PullToZoomScrollViewEx scrollView;

    ParallaxScrollListener(PullToZoomScrollViewEx pullToZoomScrollViewEx) {
        this.scrollView = pullToZoomScrollViewEx;
    }

    @Override
    public void onInternalScrollChanged(int l, int t, int oldl, int oldt) {
        if (this.scrollView.isPullToZoomEnabled()) {
            if (this.scrollView.isParallax()) {
                Log.d(PullToZoomScrollViewEx.TAG, "onScrollChanged --> getScrollY() = " + this.scrollView.mRootView.getScrollY());
                // f is how far the header has scrolled out of view. With header height 300, header
                // bottom 300 and scrollY 100, f is 100 and the content scrolls to -65, so it rises
                // only 35 pixels. Outside the open range 0 to header height, the offset is reset
                // to 0.
                float f = (float) ((this.scrollView.mHeaderHeight - this.scrollView.mHeaderContainer.getBottom()) + this.scrollView.mRootView.getScrollY());
                Log.d(PullToZoomScrollViewEx.TAG, "onScrollChanged --> f = " + f);
                if (f <= 0.0f || f >= ((float) this.scrollView.mHeaderHeight)) {
                    if (this.scrollView.mHeaderContainer.getScrollY() != 0) {
                        this.scrollView.mHeaderContainer.scrollTo(0, 0);
                    }
                } else {
                    this.scrollView.mHeaderContainer.scrollTo(0, -((int) (0.65d * ((double) f))));
                }
            }
        }
    }
}
