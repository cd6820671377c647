/*
 * Draws a vertical list of adapter texts centered on currentItem and shifted by scrollOffset, and
 * turns drags, flings and settle animations into pixel distances that it feeds to doScroll.
 * doScroll alone moves the position: it adds the distance to scrollOffset and steps currentItem
 * each time the offset passes half a row, notifying listeners on each change. Flings and settles
 * run a Scroller, and computeScroll turns its positions into deltas using lastScrollY. When motion
 * ends, justify animates the leftover offset to zero. There is no wrap-around; the wheel stops at
 * the first and last item.
 */
package com.dalvomex.citywheel.view.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚轮：上下拖动或快速滑动选择一项，停下后对齐到中间那一项。中间一项用深色显示，越远越淡。
 */
public class MyWheelView extends View {

	private AbstractWheelTextAdapter viewAdapter;
	private int visibleItems = 5;
	private int currentItem = 0;
	/** 当前项偏离中间的距离（像素），向上为正 */
	private float scrollOffset = 0;
	/**
	 * Last Scroller position already applied; reset to 0 whenever a new scroller run starts from
	 * 0.
	 */
	private int lastScrollY;

	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint();
	private final int itemHeight;
	private final Scroller scroller;
	private final GestureDetector gestureDetector;
	private final List<MyOnWheelChangedListener> changingListeners = new ArrayList<MyOnWheelChangedListener>();

	public MyWheelView(Context context) {
		this(context, null);
	}

	public MyWheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
		textPaint.setTextSize(textSize);
		textPaint.setTextAlign(Paint.Align.CENTER);
		linePaint.setColor(Color.rgb(0xdd, 0xdd, 0xdd));
		linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
		// A row is 2.4 text sizes high; with a scaled text size of 32 px, a row is (int) 76.8 = 76
		// px.
		itemHeight = (int) (textSize * 2.4f);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				scroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				doScroll(distanceY);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// The fling starts at 0 with effectively unbounded limits, and doScroll alone
				// enforces the ends. Velocity is negated because an upward fling is negative but
				// must raise scrollOffset, like onScroll's positive distanceY.
				lastScrollY = 0;
				scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
				invalidate();
				return true;
			}
		});
	}

	public void setViewAdapter(AbstractWheelTextAdapter viewAdapter) {
		this.viewAdapter = viewAdapter;
		scroller.forceFinished(true);
		scrollOffset = 0;
		// Keeps the index in range for the new data, e.g. item 12 with a new 5-item list becomes
		// 4, and an empty list gives 0; listeners are not told.
		if (currentItem >= getItemsCount()) {
			currentItem = Math.max(getItemsCount() - 1, 0);
		}
		requestLayout();
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	public void addChangingListener(MyOnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		// Clamped into range, e.g. -3 becomes 0; any running scroll is dropped, and listeners hear
		// only of a real change.
		index = Math.max(0, Math.min(index, count - 1));
		scroller.forceFinished(true);
		scrollOffset = 0;
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			notifyChanged(old, currentItem);
		}
		invalidate();
	}

	private int getItemsCount() {
		return viewAdapter != null ? viewAdapter.getItemsCount() : 0;
	}

	private void notifyChanged(int oldValue, int newValue) {
		for (MyOnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, oldValue, newValue);
		}
	}

	/**
	 * 滚动 distance 像素，越过半项时换到相邻一项；到两头不再滚
	 */
	private void doScroll(float distance) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		scrollOffset += distance;
		int old = currentItem;
		// Steps one item for each half row crossed, so one large delta can move several items;
		// with a 76 px row, 200 px from offset 0 moves 3 items and leaves an offset of -28.
		while (scrollOffset > itemHeight / 2f && currentItem < count - 1) {
			currentItem++;
			scrollOffset -= itemHeight;
		}
		while (scrollOffset < -itemHeight / 2f && currentItem > 0) {
			currentItem--;
			scrollOffset += itemHeight;
		}
		// At either end the overshoot is dropped and any fling stopped, so the wheel never scrolls
		// past the first or last item.
		if (currentItem == count - 1 && scrollOffset > 0 || currentItem == 0 && scrollOffset < 0) {
			scrollOffset = 0;
			scroller.forceFinished(true);
		}
		if (old != currentItem) {
			notifyChanged(old, currentItem);
		}
		invalidate();
	}

	/**
	 * 滚动停下后对齐到当前项
	 */
	private void justify() {
		// Animates the leftover offset to zero over 200 ms through computeScroll; a sub-pixel
		// leftover is zeroed directly, because its int distance would be 0.
		if (Math.abs(scrollOffset) >= 1) {
			lastScrollY = 0;
			scroller.startScroll(0, 0, 0, (int) -scrollOffset, 200);
			invalidate();
		} else if (scrollOffset != 0) {
			scrollOffset = 0;
			invalidate();
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			int y = scroller.getCurrY();
			// Scroller reports absolute positions, so doScroll gets the change since the last
			// frame.
			doScroll(y - lastScrollY);
			lastScrollY = y;
			// A finished fling leads to a settle; a finished settle leaves less than 1 px, so
			// justify stops the chain.
			if (scroller.isFinished()) {
				justify();
			} else {
				invalidate();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// When disabled or empty, touches are still consumed but do nothing.
		if (!isEnabled() || getItemsCount() == 0) {
			return true;
		}
		gestureDetector.onTouchEvent(event);
		int action = event.getAction();
		// Settles on release only if no fling is running; a running fling settles through
		// computeScroll when it ends.
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
			justify();
		}
		if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
			// Claims the gesture from scrolling parents from the first touch.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Asks for visibleItems rows plus padding, e.g. 5 x 76 = 380 px, within what the parent's
		// spec allows.
		int height = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float centerY = getHeight() / 2f;
		float centerX = getWidth() / 2f;
		canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
		canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);

		int count = getItemsCount();
		// One extra row is drawn beyond the visible half on each side, so rows sliding in are
		// already painted; with 5 visible rows it draws current - 3 to current + 3.
		int half = visibleItems / 2 + 1;
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		// Moves the baseline so the middle of the text sits on y.
		float baselineShift = -(fm.ascent + fm.descent) / 2f;
		for (int i = Math.max(0, currentItem - half); i <= Math.min(count - 1, currentItem + half); i++) {
			CharSequence text = viewAdapter.getItemText(i);
			if (text == null) {
				continue;
			}
			// Rows sit one row height apart from the center, and all move up by scrollOffset.
			float y = centerY + (i - currentItem) * itemHeight - scrollOffset;
			// Fades from gray 0x33 at the center to 0xbb at half rows away or more; e.g. with half
			// 3 and 76 px rows, a row 114 px off has distance 0.5 and gray 0x77.
			float distance = Math.min(Math.abs(y - centerY) / (itemHeight * half), 1f);
			int gray = (int) (0x33 + (0xbb - 0x33) * distance);
			textPaint.setColor(Color.rgb(gray, gray, gray));
			canvas.drawText(text, 0, text.length(), centerX, y + baselineShift, textPaint);
		}
	}
}
