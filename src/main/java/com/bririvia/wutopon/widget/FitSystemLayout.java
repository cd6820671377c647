/*
 * Sizes itself to the top system-window inset and then keeps its first laid-out height.
 * onApplyWindowInsets records the left, top and right insets and sets the view's height to the top
 * one. The first layout with a positive height then fixes that height and turns off fitting to
 * system windows and clipping to padding.
 */
package com.bririvia.wutopon.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.LinearLayout;

import com.android.appcommonlib.util.log.Logger;

public class FitSystemLayout extends LinearLayout {
    private static final String TAG = "FitSystemLayout.java";
    private int mHeight;
    /**
     * Left, top and right insets at indexes 0, 1 and 2.
     */
    private int[] mInsets;

    public FitSystemLayout(Context context) {
        super(context);
        mHeight = 0;
        mInsets = new int[3];
    }

    public FitSystemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeight = 0;
        mInsets = new int[3];
    }

    public FitSystemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mHeight = 0;
        mInsets = new int[3];
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FitSystemLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        mHeight = 0;
        mInsets = new int[3];
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // Below API level 20, the insets are returned untouched and nothing is resized.
        if (Build.VERSION.SDK_INT >= 20) {
            mInsets[0] = insets.getSystemWindowInsetLeft();
            mInsets[1] = insets.getSystemWindowInsetTop();
            mInsets[2] = insets.getSystemWindowInsetRight();
            setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, mInsets[1]));
            Logger.log(TAG, "onApplyWindowInsets mInsets[0]:" + mInsets[0] + " , mInsets[1]:" + mInsets[1] + " , mInsets[2]:" + mInsets[2]);
            // Left and right are set to zero before the base class applies the insets; top and
            // bottom pass through as received.
            insets = insets.replaceSystemWindowInsets(0, mInsets[1], 0, insets.getSystemWindowInsetBottom());
            insets = super.onApplyWindowInsets(insets);
        } else {
            Logger.log(TAG, "onApplyWindowInsets return !!");
        }
        return insets;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        Logger.log(TAG, "changed:" + changed + " , left:" + l + " , top:" + t + " , right:" + r + " , bottom:" + b);
        // Runs once. After a positive height is stored, mHeight stays above zero, so later layouts
        // skip this block; a first layout of 72 px locks the height at 72.
        if (mHeight <= 0 && b - t > 0) {
            mHeight = b - t;
            setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, mHeight));
            setFitsSystemWindows(false);
            setClipToPadding(false);
        }
    }
}
