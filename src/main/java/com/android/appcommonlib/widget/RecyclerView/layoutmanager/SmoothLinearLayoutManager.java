/*
 * Linear layout manager whose smooth scroll to a position estimates the pixel distance from the
 * first child's width and the number of items between the first fully visible position and the
 * target. It hands that distance to an inner scroller, which picks a total duration from it and
 * spreads that duration over the scroll steps in proportion, snapping the target to the start
 * horizontally.
 */
package com.android.appcommonlib.widget.RecyclerView.layoutmanager;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

public class SmoothLinearLayoutManager
        extends LinearLayoutManager {
    private static final String TAG = SmoothLinearLayoutManager.class.getSimpleName();
    /**
     * Passed to the scroller as the total duration in milliseconds for longer scrolls.
     */
    private int millisPerInch = 150;

    private class PositionSmoothScroller
            extends LinearSmoothScroller {
        private final float distance;
        private final float scrollDuration;

        public PositionSmoothScroller(Context context,
                                      int distance,
                                      int millisPerInch) {
            super(context);

            this.distance = distance;
            float speedPerPixel = calculateSpeedPerPixel(context.getResources().getDisplayMetrics());
            // Distances under 70 times the int value DeviceUtils gives for the display density
            // cost 1/density ms per pixel, and longer ones take millisPerInch ms; e.g. density 2
            // and 100 px gives 100 < 140, so 0.5 × 100 = 50 ms.
            scrollDuration = distance < (int) com.android.appcommonlib.util.device.DeviceUtils.getDisplayDensity(context) * 70 ? (int) (speedPerPixel *
                    Math.abs(distance)) : millisPerInch;
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            return 1f / TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, displayMetrics);
        }

        @Override
        protected int calculateTimeForScrolling(int dx) {
            // Each step gets its share of the whole distance times the total duration, so 40 px of
            // 100 px at 50 ms takes 20 ms.
            return (int) ((float) dx / distance * scrollDuration);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            return SmoothLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected int getHorizontalSnapPreference() {
            return SNAP_TO_START;
        }
    }

    public SmoothLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Width is taken from the first child.
        View firstVisibleChild = recyclerView.getChildAt(0);

        // With no child attached there is no width to measure, and the call starts nothing.
        if (firstVisibleChild != null) {
            int itemWidth = firstVisibleChild.getWidth();
            int currentPosition = findFirstCompletelyVisibleItemPosition();
            // Every item is taken to be as wide as the first child; e.g. width 200, first fully
            // visible position 2 and target 5 give 600 px.
            int distanceInPixels = Math.abs((currentPosition - position) * itemWidth);

            // A zero distance, such as a target that is already first fully visible, starts no
            // scroll and never reaches the division by distance in calculateTimeForScrolling.
            if (distanceInPixels != 0) {
                PositionSmoothScroller smoothScroller =
                        new PositionSmoothScroller(recyclerView.getContext(), distanceInPixels, millisPerInch);
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }
        }
    }
}
