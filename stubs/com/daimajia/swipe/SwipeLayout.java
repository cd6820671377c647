// Stand-in for the swipe-row library's com.daimajia.swipe.SwipeLayout: a row that opens to show its menu. The
// last child is the surface; the first child is the menu, shown at the right edge when the surface is
// swiped to the left. PullOut: the menu slides in beside the surface; LayDown: the menu lies under it.
package com.daimajia.swipe;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {
    public enum ShowMode {
        LayDown, PullOut
    }

    /** Told when the row has opened or closed. */
    public interface SwipeListener {
        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    private final int touchSlop;
    private ShowMode showMode = ShowMode.PullOut;
    private boolean swipeEnabled = true;
    private SwipeListener swipeListener;
    private float offset;
    private boolean open;
    private float downX;
    private float downY;
    private float downOffset;
    private boolean dragging;
    private ValueAnimator animator;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setShowMode(ShowMode showMode) {
        this.showMode = showMode;
        applyOffset();
    }

    /** A disabled row closes and ignores swipes. */
    public void setSwipeEnabled(boolean enabled) {
        this.swipeEnabled = enabled;
        if (!enabled) {
            close(false);
        }
    }

    public void setSwipeListener(SwipeListener listener) {
        this.swipeListener = listener;
    }

    public boolean isOpen() {
        return open;
    }

    public void open(boolean animate) {
        moveTo(true, animate);
    }

    public void close(boolean animate) {
        moveTo(false, animate);
    }

    private View surface() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    private View menu() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    private int menuWidth() {
        View menu = menu();
        return menu != null ? menu.getWidth() : 0;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View menu = menu();
        if (menu != null) {
            int width = right - left;
            // The menu always sits at the right edge here, whereas the library can place it on any
            // of the four edges through its drag edge.
            menu.layout(width - menu.getMeasuredWidth(), menu.getTop(), width, menu.getBottom());
        }
        if (!dragging && (animator == null || !animator.isRunning())) {
            offset = open ? -menuWidth() : 0;
        }
        applyOffset();
    }

    private void applyOffset() {
        View surface = surface();
        View menu = menu();
        if (surface != null) {
            surface.setTranslationX(offset);
        }
        if (menu != null) {
            menu.setTranslationX(showMode == ShowMode.PullOut ? menu.getWidth() + offset : 0);
            menu.setVisibility(offset == 0 ? INVISIBLE : VISIBLE);
        }
    }

    private void moveTo(boolean nowOpen, boolean animate) {
        if (animator != null) {
            animator.cancel();
        }
        float target = nowOpen ? -menuWidth() : 0;
        if (animate) {
            animator = ValueAnimator.ofFloat(offset, target);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    offset = (Float) animation.getAnimatedValue();
                    applyOffset();
                }
            });
            animator.start();
        } else {
            offset = target;
            applyOffset();
        }
        if (open != nowOpen) {
            open = nowOpen;
            if (swipeListener != null) {
                if (nowOpen) {
                    swipeListener.onOpen(this);
                } else {
                    swipeListener.onClose(this);
                }
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!swipeEnabled || menu() == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(event);
                return false;
            case MotionEvent.ACTION_MOVE:
                return checkDrag(event);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled || menu() == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (checkDrag(event)) {
                    offset = Math.max(-menuWidth(), Math.min(0, downOffset + event.getX() - downX));
                    applyOffset();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Only the position decides here, open past half the menu width; the library,
                    // built on ViewDragHelper, also opens or closes on a fast fling.
                    if (offset < -menuWidth() / 2f) {
                        open(true);
                    } else {
                        close(true);
                    }
                } else if (open) {
                    close(true);
                }
                return true;
            default:
                return true;
        }
    }

    private void startTouch(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        downOffset = offset;
        dragging = false;
    }

    /** True once the finger has moved more sideways than up or down, past the touch slop. */
    private boolean checkDrag(MotionEvent event) {
        if (!dragging) {
            float dx = event.getX() - downX;
            float dy = event.getY() - downY;
            if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                dragging = true;
                if (animator != null) {
                    animator.cancel();
                }
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return dragging;
    }
}
