/*
 * Shows a drawable through a matrix built from two parts: a fit-center base transform, and a user
 * transform that pinch, drag and double-tap gestures change. Every gesture edits suppMatrix, then
 * checkAndApply shifts it so no gap shows, and applyMatrix combines base then supp and hands the
 * result to the ImageView. A new drawable or a changed frame rebuilds the base and clears the user
 * transform. On every touch event the view also decides whether the parent may intercept, so an
 * enclosing pager can take over once the image reaches an edge.
 */
package com.bririvia.wutopon.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放的图片：图片先居中完整显示，双指缩放（1到4倍），放大后可拖动，双击在原大和2倍之间切换。
 * 放大时拦住父控件（如ViewPager）的滑动，拖到图片边缘后才交还。
 */
public class ZoomImageView extends ImageView {
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    /**
     * baseMatrix fits the image into the padded view; suppMatrix holds only the user's zoom and
     * pan, so a scale of 1 in it means the fitted size.
     */
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    /**
     * Scratch matrix reused for the combined transform, so gestures do not allocate a new one each
     * time.
     */
    private final Matrix drawMatrix = new Matrix();
    private final float[] values = new float[9];

    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public ZoomImageView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Clamp the step so the total scale lands exactly on 1 or MAX_SCALE; e.g. at scale
                // 3 a factor of 1.5 would reach 4.5, so it becomes 4/3.
                float target = getScale() * factor;
                if (target > MAX_SCALE) {
                    factor = MAX_SCALE / getScale();
                } else if (target < 1f) {
                    factor = 1f / getScale();
                }
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                checkAndApply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Pans only when zoomed in; at scale 1 the fitted image is no larger than the view
                // on either axis, so checkAndApply would re-center it anyway; distances are
                // previous minus current, hence the negation.
                if (getScale() > 1f) {
                    suppMatrix.postTranslate(-distanceX, -distanceY);
                    checkAndApply();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // When zoomed in, multiply by the reciprocal to return exactly to 1; otherwise
                // double around the tap, e.g. scale 1 goes to 2 and scale 2.5 goes to 1.
                float factor = getScale() > 1f ? 1f / getScale() : DOUBLE_TAP_SCALE;
                suppMatrix.postScale(factor, factor, e.getX(), e.getY());
                checkAndApply();
                return true;
            }
        });
    }

    /**
     * suppMatrix only ever gets uniform scales and translations, so MSCALE_X is also the vertical
     * scale.
     */
    private float getScale() {
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetMatrix();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        // Rebuild only on a real size change, because the fit depends on the view size and a
        // rebuild throws away the user's zoom.
        if (changed) {
            resetMatrix();
        }
        return changed;
    }

    /**
     * 图片按 FIT_CENTER 放进控件，缩放归位
     */
    private void resetMatrix() {
        Drawable drawable = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        baseMatrix.reset();
        suppMatrix.reset();
        // With no drawable, no laid-out size, or a drawable without intrinsic size, the base stays
        // identity; e.g. a 2000x1000 image in a 1000x1000 area scales by 0.5 to 1000x500 and moves
        // down 250.
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private RectF getDisplayRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        // Maps the intrinsic bounds through base, then supp, giving where the image is drawn
        // relative to the content area.
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        drawMatrix.mapRect(rect);
        return rect;
    }

    /**
     * 不让图片留出空白：比控件小的方向居中，比控件大的方向贴边
     */
    private void checkAndApply() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
            float dx = 0;
            float dy = 0;
            // Per axis, center the image if it fits, else pull in whichever edge leaves a gap;
            // e.g. view 1000 wide, image 2000 wide with its left edge at 100 gives dx = -100.
            if (rect.width() <= viewWidth) {
                dx = (viewWidth - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < viewWidth) {
                dx = viewWidth - rect.right;
            }
            if (rect.height() <= viewHeight) {
                dy = (viewHeight - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < viewHeight) {
                dy = viewHeight - rect.bottom;
            }
            // The correction goes into suppMatrix, which is applied after base and so works in the
            // same view space as the gestures.
            suppMatrix.postTranslate(dx, dy);
        }
        applyMatrix();
    }

    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors get every event, so a pinch and a drag in one touch sequence can both
        // take effect.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            RectF rect = getDisplayRect();
            // Only the horizontal edges count, with 1 px of slack, and an unzoomed image counts as
            // already at the edge.
            boolean atEdge = rect == null || getScale() <= 1f
                    || rect.left >= -1 || rect.right <= getWidth() - getPaddingLeft() - getPaddingRight() + 1;
            // Re-evaluated on each event, so a zoomed drag keeps the parent out until the image
            // reaches a side, and any multi-finger touch always keeps it out.
            getParent().requestDisallowInterceptTouchEvent(event.getPointerCount() > 1 || !atEdge);
        }
        // Always consuming keeps the rest of the gesture coming to this view.
        return true;
    }
}
