/*
 * Wraps a ScrollView whose vertical column holds a header container above a content container, and
 * moves the children declared in XML into them. The resting header height is captured at the first
 * layout in which the header has a height. While the scroll view is at its top, a downward drag is
 * intercepted and turned into extra header height, damped by FRICTION; release restores the
 * resting height. Scroll changes of the inner scroll view go to a ParallaxScrollListener built
 * with this view. Zoom stays off until the header has a non-zero resting height.
 */
package com.bririvia.wutopon.widget.pulltozoomview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * 头部可下拉放大的ScrollView。XML里的第一个子View放进头部，其余放进内容区。
 * 在顶部继续下拉时头部变高，松手后恢复；上滑时头部以视差方式滚动（ParallaxScrollListener）。
 */
public class PullToZoomScrollViewEx extends FrameLayout {
    static final String TAG = "PullToZoomScrollViewEx";
    private static final float FRICTION = 2.0f;

    InternalScrollView mRootView;
    FrameLayout mHeaderContainer;
    private LinearLayout mContentContainer;
    int mHeaderHeight;

    private final boolean isPullToZoomEnabled = true;
    private final boolean isParallax = true;
    private boolean isZooming;
    private float mLastMotionY;

    public PullToZoomScrollViewEx(Context context) {
        this(context, null);
    }

    public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The inner tree is built here so it is already child 0 when inflation appends the XML
        // children after it.
        mRootView = new InternalScrollView(context);
        mRootView.setOnScrollViewChangedListener(new ParallaxScrollListener(this));
        LinearLayout scrollContent = new LinearLayout(context);
        scrollContent.setOrientation(LinearLayout.VERTICAL);
        mHeaderContainer = new FrameLayout(context);
        mContentContainer = new LinearLayout(context);
        mContentContainer.setOrientation(LinearLayout.VERTICAL);
        scrollContent.addView(mHeaderContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        scrollContent.addView(mContentContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mRootView.addView(scrollContent, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(mRootView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 第0个是内部的ScrollView，之后是XML里声明的子View
        while (getChildCount() > 1) {
            View child = getChildAt(1);
            removeViewAt(1);
            if (mHeaderContainer.getChildCount() == 0) {
                mHeaderContainer.addView(child);
            } else {
                mContentContainer.addView(child);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Recorded once; later layouts happen while the header is stretched, and capturing those
        // would make a zoomed size the new resting height.
        if (mHeaderHeight == 0 && mHeaderContainer.getHeight() > 0) {
            mHeaderHeight = mHeaderContainer.getHeight();
        }
    }

    public boolean isPullToZoomEnabled() {
        return isPullToZoomEnabled;
    }

    public boolean isParallax() {
        return isParallax;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isPullToZoomEnabled || mHeaderHeight <= 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down point is the anchor for the whole drag; the zoom amount is measured
                // from it, not from the previous move.
                mLastMotionY = event.getY();
                isZooming = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Zoom starts only at scroll position 0 with the finger below the anchor; once
                // true, returning it steals the gesture from the scroll view until release.
                if (mRootView.getScrollY() == 0 && event.getY() - mLastMotionY > 0) {
                    isZooming = true;
                }
                break;
            default:
                break;
        }
        return isZooming;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Not consumed unless a zoom is in progress.
        if (!isZooming) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // E.g. a resting height of 300 with the finger 120 px below the anchor gives 300 +
                // 60 = 360; moving above the anchor clamps at the resting height.
                int newHeight = mHeaderHeight + (int) Math.max(0, (event.getY() - mLastMotionY) / FRICTION);
                setHeaderHeight(newHeight);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isZooming = false;
                // Snaps straight back to the resting height, with no animation.
                setHeaderHeight(mHeaderHeight);
                return true;
            default:
                return true;
        }
    }

    private void setHeaderHeight(int height) {
        // Setting the layout params again triggers a new layout, which pushes the content down by
        // the header's extra height.
        ViewGroup.LayoutParams params = mHeaderContainer.getLayoutParams();
        params.height = height;
        mHeaderContainer.setLayoutParams(params);
    }

    /**
     * 把滚动变化通知出去的ScrollView
     */
    static class InternalScrollView extends ScrollView {
        private OnScrollViewChangedListener onScrollViewChangedListener;

        InternalScrollView(Context context) {
            super(context);
        }

        void setOnScrollViewChangedListener(OnScrollViewChangedListener listener) {
            this.onScrollViewChangedListener = listener;
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            // The listener is optional; scrolling itself works the same without one.
            if (onScrollViewChangedListener != null) {
                onScrollViewChangedListener.onInternalScrollChanged(l, t, oldl, oldt);
            }
        }
    }

    interface OnScrollViewChangedListener {
        void onInternalScrollChanged(int l, int t, int oldl, int oldt);
    }
}
