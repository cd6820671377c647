/*
 * Turns touches on an ImageView into a zoom-and-pan matrix. onTouch feeds each event to a
 * GestureDetector (taps, double taps), a ScaleGestureDetector (pinch, via onScale) and handleDrag
 * (pan and fling). Each gesture edits mSuppMatrix, checkMatrixBounds pulls it back inside the
 * view, and mBaseMatrix followed by mSuppMatrix is set as the view's image matrix. Animated zooms
 * and flings are Runnables posted to the view, one step per frame. Layout changes and new
 * drawables rebuild the base fit through updateBaseMatrix, which also drops the zoom.
 */
package com.bririvia.wutopon.easemob.widget.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * 给 ImageView 加上缩放手势：双指缩放、双击缩放、拖动、惯性滑动，以及单击、长按回调。
 * The image is first fitted to the view (base matrix); gestures change only the supplementary
 * matrix, which is kept inside the bounds so the picture never leaves the view.
 */
public class PhotoViewAttacher implements View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener,
        ScaleGestureDetector.OnScaleGestureListener, GestureDetector.OnDoubleTapListener {

    /**
     * 单击图片区域时回调，x、y 是点击点在图片上的相对位置（0 到 1）
     */
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    /**
     * 单击图片以外的区域（或未设置 OnPhotoTapListener 时）回调，x、y 是在 View 上的坐标
     */
    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    /**
     * Scales are relative to the fitted picture: 1.0 is the fit, so the picture can never be
     * zoomed out beyond it, and 3.0 is three times the fit.
     */
    static final float DEFAULT_MAX_SCALE = 3.0f;
    static final float DEFAULT_MID_SCALE = 1.75f;
    static final float DEFAULT_MIN_SCALE = 1.0f;
    /**
     * Milliseconds, compared against System.currentTimeMillis in AnimatedZoomRunnable.
     */
    static final int ZOOM_DURATION = 200;

    /**
     * Weak, so the attacher does not keep the view alive; every method fetches it again and does
     * nothing once it has been cleared.
     */
    final WeakReference<ImageView> mImageView;
    View.OnLongClickListener mLongClickListener;
    private OnPhotoTapListener mPhotoTapListener;
    private OnViewTapListener mViewTapListener;

    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;
    private final Interpolator mZoomInterpolator = new AccelerateDecelerateInterpolator();

    /**
     * Fit of the drawable into the view, rebuilt only when the drawable or the view's bounds
     * change.
     */
    private final Matrix mBaseMatrix = new Matrix();
    /**
     * Scratch result of base then supplementary; getDrawMatrix overwrites it on every call.
     */
    private final Matrix mDrawMatrix = new Matrix();
    /**
     * Zoom and pan applied by gestures, in view coordinates; identity means the plain fit.
     */
    private final Matrix mSuppMatrix = new Matrix();
    /**
     * Reused by every getDisplayRect call, so a returned rect changes on the next call.
     */
    private final RectF mDisplayRect = new RectF();
    private final float[] mMatrixValues = new float[9];

    /**
     * Both come from ViewConfiguration in the constructor, so they are scaled for the device's
     * density.
     */
    private final float mTouchSlop;
    private final float mMinimumVelocity;
    private VelocityTracker mVelocityTracker;
    /**
     * False at every ACTION_DOWN; becomes true once the pointers move at least the touch slop from
     * where they were last recorded.
     */
    private boolean mIsDragging;
    private float mLastTouchX;
    private float mLastTouchY;
    private FlingRunnable mCurrentFlingRunnable;

    /**
     * Last bounds seen by onGlobalLayout; they start at 0, so the first layout with real bounds
     * triggers a fit.
     */
    private int mIvTop, mIvRight, mIvBottom, mIvLeft;

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = new WeakReference<ImageView>(imageView);
        imageView.setOnTouchListener(this);
        // The attacher only works through the image matrix, so it forces MATRIX even when the view
        // was set up otherwise.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        ViewTreeObserver observer = imageView.getViewTreeObserver();
        if (observer != null) {
            observer.addOnGlobalLayoutListener(this);
        }

        Context context = imageView.getContext();
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();

        mScaleDetector = new ScaleGestureDetector(context, this);
        mGestureDetector = new GestureDetector(context, new PhotoViewGestureListener(this));
        mGestureDetector.setOnDoubleTapListener(this);

        // During construction the view is often not yet measured; updateBaseMatrix then leaves the
        // base matrix as identity, and the first onGlobalLayout with real bounds does the fit.
        update();
    }

    ImageView getImageView() {
        return mImageView.get();
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        mViewTapListener = listener;
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        mLongClickListener = listener;
    }

    /**
     * 图片（Drawable）或 View 大小改变后调用，重新适配并还原缩放
     */
    public void update() {
        ImageView imageView = getImageView();
        if (imageView != null) {
            updateBaseMatrix(imageView.getDrawable());
        }
    }

    public float getScale() {
        // Reads only the supplementary matrix, so the result is the zoom relative to the fit.
        // Nothing here rotates, so the X scale entry alone is the scale.
        mSuppMatrix.getValues(mMatrixValues);
        return mMatrixValues[Matrix.MSCALE_X];
    }

    /**
     * 当前显示的图片区域（View 坐标），没有图片时为 null
     */
    public RectF getDisplayRect() {
        // Bounds are corrected in mSuppMatrix first, so the rect returned always lies inside the
        // view's limits, although the view's matrix is not updated here.
        checkMatrixBounds();
        return getDisplayRect(getDrawMatrix());
    }

    Matrix getDrawMatrix() {
        // The base is applied first and the supplementary matrix second, so gestures act in view
        // coordinates on the already fitted picture.
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        return mDrawMatrix;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        ImageView imageView = getImageView();
        // Without a drawable the event is left unconsumed, so taps reach the view's other
        // handlers.
        if (imageView == null || imageView.getDrawable() == null) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A finger landing stops any fling in progress, so the picture stops under the finger.
            cancelFling();
        }
        mGestureDetector.onTouchEvent(ev);
        mScaleDetector.onTouchEvent(ev);
        handleDrag(ev);
        // Every event is consumed so the detectors see the whole gesture; a parent only gets it by
        // intercepting.
        return true;
    }

    /**
     * Tracks the centre of all pointers; a move beyond the touch slop drags the image, and lifting
     * the finger fast enough starts a fling.
     */
    private void handleDrag(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mVelocityTracker = VelocityTracker.obtain();
                mVelocityTracker.addMovement(ev);
                // The centre of all pointers is used, so adding or lifting a finger moves the
                // reference point instead of making the picture jump.
                mLastTouchX = getCenterX(ev, -1);
                mLastTouchY = getCenterY(ev, -1);
                mIsDragging = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mLastTouchX = getCenterX(ev, -1);
                mLastTouchY = getCenterY(ev, -1);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // the lifted pointer still counts in this event, so it is left out of the centre
                mLastTouchX = getCenterX(ev, ev.getActionIndex());
                mLastTouchY = getCenterY(ev, ev.getActionIndex());
                break;
            case MotionEvent.ACTION_MOVE: {
                float x = getCenterX(ev, -1);
                float y = getCenterY(ev, -1);
                float dx = x - mLastTouchX;
                float dy = y - mLastTouchY;
                if (!mIsDragging) {
                    // mLastTouch is not updated before dragging starts, so the slop is measured
                    // from the down point: three 3 px moves with an 8 px slop start the drag on
                    // the third.
                    mIsDragging = Math.sqrt(dx * dx + dy * dy) >= mTouchSlop;
                }
                if (mIsDragging) {
                    // While a pinch is in progress the pan is skipped, but the reference point
                    // keeps moving, so the picture does not jump when the pinch ends.
                    if (!mScaleDetector.isInProgress()) {
                        onDrag(dx, dy);
                    }
                    mLastTouchX = x;
                    mLastTouchY = y;
                    if (mVelocityTracker != null) {
                        mVelocityTracker.addMovement(ev);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                if (mIsDragging && mVelocityTracker != null) {
                    mVelocityTracker.addMovement(ev);
                    // 1000 makes the velocities pixels per second, the unit the minimum fling
                    // velocity uses.
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float vX = mVelocityTracker.getXVelocity();
                    float vY = mVelocityTracker.getYVelocity();
                    if (Math.max(Math.abs(vX), Math.abs(vY)) >= mMinimumVelocity) {
                        // The velocities are negated because the fling works in scroll offsets
                        // (-rect.left), which grow as the picture moves the opposite way to the
                        // finger.
                        onFling(-vX, -vY);
                    }
                }
                // Recycled on both up and cancel, so the tracker never outlives its gesture.
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                recycleVelocityTracker();
                break;
        }
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /**
     * Mean X of all pointers except skipIndex; -1 skips none. With no pointers left it returns 0
     * rather than dividing by zero.
     */
    private static float getCenterX(MotionEvent ev, int skipIndex) {
        float sum = 0;
        int count = 0;
        for (int i = 0; i < ev.getPointerCount(); i++) {
            if (i != skipIndex) {
                sum += ev.getX(i);
                count++;
            }
        }
        return count > 0 ? sum / count : 0;
    }

    private static float getCenterY(MotionEvent ev, int skipIndex) {
        float sum = 0;
        int count = 0;
        for (int i = 0; i < ev.getPointerCount(); i++) {
            if (i != skipIndex) {
                sum += ev.getY(i);
                count++;
            }
        }
        return count > 0 ? sum / count : 0;
    }

    private void onDrag(float dx, float dy) {
        // The pan is applied in view pixels, then clamped so the picture's edges cannot be dragged
        // inside the view.
        mSuppMatrix.postTranslate(dx, dy);
        checkAndDisplayMatrix();
    }

    private void onFling(float velocityX, float velocityY) {
        ImageView imageView = getImageView();
        if (imageView == null) {
            return;
        }
        // A new runnable for each fling; mCurrentFlingRunnable holds it so the next ACTION_DOWN
        // can cancel it.
        mCurrentFlingRunnable = new FlingRunnable(imageView.getContext());
        // Sizes exclude padding, matching the area the picture is fitted into.
        mCurrentFlingRunnable.fling(getImageViewWidth(imageView), getImageViewHeight(imageView),
                (int) velocityX, (int) velocityY);
        imageView.post(mCurrentFlingRunnable);
    }

    private void cancelFling() {
        if (mCurrentFlingRunnable != null) {
            mCurrentFlingRunnable.cancelFling();
            mCurrentFlingRunnable = null;
        }
    }

    // ---------------- 缩放 ----------------

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scaleFactor = detector.getScaleFactor();
        // A bad factor from the detector is rejected before it can poison the matrix.
        if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
            return false;
        }
        float scale = getScale();
        // The target is clamped to the zoom limits and then turned into a factor relative to the
        // current scale. Example: scale 2.8 times factor 1.2 is 3.36, clamped to 3.0, so delta =
        // 3.0 / 2.8, about 1.07.
        float target = Math.max(DEFAULT_MIN_SCALE, Math.min(DEFAULT_MAX_SCALE, scale * scaleFactor));
        float delta = target / scale;
        // Scaling about the focus point keeps the spot between the fingers fixed on screen.
        mSuppMatrix.postScale(delta, delta, detector.getFocusX(), detector.getFocusY());
        checkAndDisplayMatrix();
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true accepts every pinch, so onScale receives its updates.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    // ---------------- 单击、双击 ----------------

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        ImageView imageView = getImageView();
        if (imageView == null) {
            return false;
        }
        if (mPhotoTapListener != null) {
            // Bounds-corrected rect of the picture in view coordinates.
            RectF displayRect = getDisplayRect();
            if (displayRect != null) {
                float x = e.getX();
                float y = e.getY();
                if (displayRect.contains(x, y)) {
                    // Relative position in the picture. Example: left 100, width 400 and a tap at
                    // x 300 give (300 - 100) / 400 = 0.5.
                    float xResult = (x - displayRect.left) / displayRect.width();
                    float yResult = (y - displayRect.top) / displayRect.height();
                    mPhotoTapListener.onPhotoTap(imageView, xResult, yResult);
                    return true;
                }
            }
        }
        // Reached for taps outside the picture, or when no photo listener is set; false is still
        // returned.
        if (mViewTapListener != null) {
            mViewTapListener.onViewTap(imageView, e.getX(), e.getY());
        }
        return false;
    }

    /**
     * Steps through the three zoom levels: fit, middle, maximum, then back to fit.
     */
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        float scale = getScale();
        float x = e.getX();
        float y = e.getY();
        // Thresholds use the current scale, so a pinch to 2.0 followed by a double tap goes to
        // 3.0, and any scale of 3.0 goes back to 1.0.
        if (scale < DEFAULT_MID_SCALE) {
            zoomTo(DEFAULT_MID_SCALE, x, y);
        } else if (scale < DEFAULT_MAX_SCALE) {
            zoomTo(DEFAULT_MAX_SCALE, x, y);
        } else {
            zoomTo(DEFAULT_MIN_SCALE, x, y);
        }
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        // Not consumed, so the detector finishes its own handling of the double tap.
        return false;
    }

    private void zoomTo(float scale, float focalX, float focalY) {
        ImageView imageView = getImageView();
        if (imageView != null) {
            // Captures the current scale as the start, so the animation runs smoothly from
            // wherever a pinch left the picture.
            imageView.post(new AnimatedZoomRunnable(getScale(), scale, focalX, focalY));
        }
    }

    // ---------------- 布局 ----------------

    @Override
    public void onGlobalLayout() {
        ImageView imageView = getImageView();
        if (imageView != null) {
            int top = imageView.getTop();
            int right = imageView.getRight();
            int bottom = imageView.getBottom();
            int left = imageView.getLeft();
            // only a change of the view's bounds needs a new fit
            if (top != mIvTop || bottom != mIvBottom || left != mIvLeft || right != mIvRight) {
                updateBaseMatrix(imageView.getDrawable());
                mIvTop = top;
                mIvRight = right;
                mIvBottom = bottom;
                mIvLeft = left;
            }
        }
    }

    // ---------------- 矩阵 ----------------

    private void checkAndDisplayMatrix() {
        // The matrix is set on the view only when the bounds check succeeded, which needs both a
        // view and a drawable.
        if (checkMatrixBounds()) {
            setImageViewMatrix(getDrawMatrix());
        }
    }

    /**
     * Centres a picture smaller than the view and keeps the edges of a larger one at the view's
     * edges.
     */
    private boolean checkMatrixBounds() {
        ImageView imageView = getImageView();
        if (imageView == null) {
            return false;
        }
        RectF rect = getDisplayRect(getDrawMatrix());
        if (rect == null) {
            return false;
        }
        float height = rect.height();
        float width = rect.width();
        float deltaX = 0;
        float deltaY = 0;

        int viewHeight = getImageViewHeight(imageView);
        // A picture no taller than the view is centred. Example: view 1000, picture 600 with top
        // 50 gives deltaY = 200 - 50 = 150, so the top lands at 200.
        if (height <= viewHeight) {
            deltaY = (viewHeight - height) / 2 - rect.top;
        } else if (rect.top > 0) {
            deltaY = -rect.top;
        } else if (rect.bottom < viewHeight) {
            deltaY = viewHeight - rect.bottom;
        }

        int viewWidth = getImageViewWidth(imageView);
        // The same rules apply horizontally, using the content width without padding.
        if (width <= viewWidth) {
            deltaX = (viewWidth - width) / 2 - rect.left;
        } else if (rect.left > 0) {
            deltaX = -rect.left;
        } else if (rect.right < viewWidth) {
            deltaX = viewWidth - rect.right;
        }

        // Only the supplementary matrix is corrected, so the base fit stays untouched.
        mSuppMatrix.postTranslate(deltaX, deltaY);
        return true;
    }

    private RectF getDisplayRect(Matrix matrix) {
        ImageView imageView = getImageView();
        if (imageView != null) {
            Drawable d = imageView.getDrawable();
            if (d != null) {
                // The drawable's intrinsic size mapped through the matrix gives the picture's
                // place in the view.
                mDisplayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                matrix.mapRect(mDisplayRect);
                return mDisplayRect;
            }
        }
        return null;
    }

    private void setImageViewMatrix(Matrix matrix) {
        ImageView imageView = getImageView();
        if (imageView != null) {
            imageView.setImageMatrix(matrix);
        }
    }

    /**
     * Fits the drawable into the view, centred (like FIT_CENTER), and drops any zoom.
     */
    private void updateBaseMatrix(Drawable d) {
        ImageView imageView = getImageView();
        if (imageView == null || d == null) {
            return;
        }
        float viewWidth = getImageViewWidth(imageView);
        float viewHeight = getImageViewHeight(imageView);
        int drawableWidth = d.getIntrinsicWidth();
        int drawableHeight = d.getIntrinsicHeight();
        mBaseMatrix.reset();
        // When either size is unknown or zero, the base matrix stays identity until a later layout
        // or update supplies real sizes.
        if (drawableWidth > 0 && drawableHeight > 0 && viewWidth > 0 && viewHeight > 0) {
            RectF src = new RectF(0, 0, drawableWidth, drawableHeight);
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            // CENTER scales uniformly to fit and centres the result. Example: a 2000 x 1000
            // picture in a 1000 x 1500 view is scaled by 0.5 to 1000 x 500 and moved down by 500.
            mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        // Clearing the supplementary matrix drops any zoom or pan, so a new picture always starts
        // at the fit.
        mSuppMatrix.reset();
        setImageViewMatrix(getDrawMatrix());
        checkMatrixBounds();
        setImageViewMatrix(getDrawMatrix());
    }

    private static int getImageViewWidth(ImageView imageView) {
        // Content width; padding is left out so the fit and the bounds checks match the area the
        // picture is drawn in.
        return imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
    }

    private static int getImageViewHeight(ImageView imageView) {
        return imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
    }

    /**
     * Animates the zoom from one scale to another around a fixed point.
     */
    private class AnimatedZoomRunnable implements Runnable {
        private final float mZoomStart;
        private final float mZoomEnd;
        private final float mFocalX;
        private final float mFocalY;
        private final long mStartTime;

        AnimatedZoomRunnable(float currentZoom, float targetZoom, float focalX, float focalY) {
            mZoomStart = currentZoom;
            mZoomEnd = targetZoom;
            mFocalX = focalX;
            mFocalY = focalY;
            // Wall-clock start; each frame derives its progress from the time since then rather
            // than counting frames.
            mStartTime = System.currentTimeMillis();
        }

        @Override
        public void run() {
            ImageView imageView = getImageView();
            if (imageView == null) {
                return;
            }
            // Progress is capped at 1 so the last frame lands exactly on the target scale.
            float t = Math.min(1f, (System.currentTimeMillis() - mStartTime) / (float) ZOOM_DURATION);
            t = mZoomInterpolator.getInterpolation(t);
            // Example: from 1.0 to 1.75, halfway through the interpolated t is 0.5, so this
            // frame's scale is 1.375.
            float scale = mZoomStart + t * (mZoomEnd - mZoomStart);
            // The frame's absolute target is divided by the current scale, so each step applies
            // only the remaining change and errors do not build up.
            float deltaScale = scale / getScale();
            mSuppMatrix.postScale(deltaScale, deltaScale, mFocalX, mFocalY);
            checkAndDisplayMatrix();
            if (t < 1f) {
                // Posted again for the next animation frame until the target is reached.
                ViewCompat.postOnAnimation(imageView, this);
            }
        }
    }

    /**
     * Moves the image along a fling computed by the ScrollerProxy, one frame at a time.
     */
    private class FlingRunnable implements Runnable {
        private final ScrollerProxy mScroller;
        private int mCurrentX;
        private int mCurrentY;

        FlingRunnable(Context context) {
            // Built per fling from the view's context.
            mScroller = ScrollerProxy.getScroller(context);
        }

        void cancelFling() {
            // Marks the scroller finished, so run stops posting itself on its next frame.
            mScroller.forceFinished(true);
        }

        void fling(int viewWidth, int viewHeight, int velocityX, int velocityY) {
            RectF rect = getDisplayRect();
            if (rect == null) {
                return;
            }
            // Works in scroll offsets: -rect.left is how far the picture is shifted left. Example:
            // width 2000 in a 1000 view with left -300 gives start 300 and a range of 0 to 1000.
            int startX = Math.round(-rect.left);
            int minX, maxX, minY, maxY;
            if (viewWidth < rect.width()) {
                minX = 0;
                maxX = Math.round(rect.width() - viewWidth);
            } else {
                // When the picture fits across, the range collapses to the start, so the fling
                // cannot move it sideways.
                minX = maxX = startX;
            }
            int startY = Math.round(-rect.top);
            if (viewHeight < rect.height()) {
                minY = 0;
                maxY = Math.round(rect.height() - viewHeight);
            } else {
                minY = maxY = startY;
            }
            // Tracked so that run can turn the scroller's absolute positions into per-frame
            // deltas.
            mCurrentX = startX;
            mCurrentY = startY;
            // nothing to scroll when the picture fits in both directions
            if (startX != maxX || startY != maxY) {
                mScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, 0, 0);
            }
        }

        @Override
        public void run() {
            ImageView imageView = getImageView();
            // Runs while the scroller reports movement; the clamps given to fling keep the picture
            // within the view, so no bounds check is done per frame.
            if (imageView != null && mScroller.computeScrollOffset()) {
                int newX = mScroller.getCurrX();
                int newY = mScroller.getCurrY();
                // The previous position minus the new one: a growing scroll offset moves the
                // picture left.
                mSuppMatrix.postTranslate(mCurrentX - newX, mCurrentY - newY);
                setImageViewMatrix(getDrawMatrix());
                mCurrentX = newX;
                mCurrentY = newY;
                ViewCompat.postOnAnimation(imageView, this);
            }
        }
    }
}
