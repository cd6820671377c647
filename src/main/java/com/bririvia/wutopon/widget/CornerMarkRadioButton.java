/*
 * Draws a badge, a background drawable with a short text on top, over a RadioButton after its
 * normal drawing. Attributes or setters supply the drawable, text, gravity, margins, text size and
 * color. refershUI turns these and the captured view size into drawable bounds and a text
 * position, and onDraw paints both. The first draw that has a real size only records it and
 * computes the layout, so the badge appears from the following frame.
 */
package com.bririvia.wutopon.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;

import com.android.appcommonlib.util.device.DensityUtil;
import com.android.appcommonlib.util.log.Logger;
import com.bririvia.wutopon.AppStyleables;

public class CornerMarkRadioButton extends RadioButton {

    private static final String TAG = "CornerMarkRadioButton.java";

    public static final int LEFT = Gravity.LEFT;
    public static final int TOP = Gravity.TOP;
    public static final int RIGHT = Gravity.RIGHT;
    public static final int BOTTOM = Gravity.BOTTOM;
    public static final int VERTICAL_CENTER = Gravity.CENTER_VERTICAL;
    public static final int HORIZONTAL_CENTER = Gravity.CENTER_HORIZONTAL;
    /**
     * Gravity.LEFT, RIGHT and CENTER_HORIZONTAL sit in the low four bits and TOP, BOTTOM and
     * CENTER_VERTICAL in the next four, so each axis can be tested on its own. For example,
     * RIGHT|TOP masks to RIGHT and TOP.
     */
    private static final int VERTICAL_GRAVITY_MASK = 0xF0;
    private static final int HORIZONTAL_GRAVITY_MASK = 0x0F;

    private Drawable mCornerMarkBG;

    private String mCornerMarkStr = "";

    private Paint mCornerMarkPaint;

    /**
     * View size captured once in onDraw. -1 means not yet captured, and later size changes are not
     * picked up.
     */
    private int mViewWidth = (-1);
    private int mViewHeight = (-1);

    /**
     * Without attributes the badge starts at LEFT. With attributes the gravity defaults to 0,
     * which matches no branch in refershUI and leaves the start at its previous values, initially
     * 0.
     */
    private int mCornerMarkGravity = LEFT;

    private int mCornerMarkDrawStartX = 0;
    private int mCornerMarkDrawStartY = 0;

    private int mCornerMarkTxtStartX = 0;
    private int mCornerMarkTxtStartY = 0;

    private float mTextSize = 0;
    private int mTextColor = 0xFFFFFFFF;

    private float mMarginLeft, mMarginRight, mMarginTop;

    public CornerMarkRadioButton(Context context) {
        super(context);
        init(null, 0);
    }

    public CornerMarkRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public CornerMarkRadioButton(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CornerMarkRadioButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs, defStyleAttr);
    }

    /**
     * Reads the styleables by index: 0 gravity, 2 color, 3 text size, 4 right margin, 5 left
     * margin, 6 top margin and 7 drawable, with text size defaulting to 10dp. The paint is built
     * afterwards, so it uses the resolved size and color.
     */
    private void init(AttributeSet attrs, int defStyle) {
        mTextSize = DensityUtil.dpToPx(10);
        // Load attributes
        if (attrs != null) {
            final TypedArray a = getContext().obtainStyledAttributes(
                    attrs, AppStyleables.CornerMarkStyleables.CornerMarkRadioButton, defStyle, 0);

            mCornerMarkGravity = a.getInt(0, 0);
            mTextSize = a.getDimension(3, mTextSize);
            mTextColor = a.getColor(2, 0xFFFFFFFF);
            mMarginRight = a.getDimension(4, 0);
            mMarginLeft = a.getDimension(5, 0);
            mMarginTop = a.getDimension(6, 0);
            mCornerMarkBG = a.getDrawable(7);
            a.recycle();
        }

        // Set up the corner mark text paint
        mCornerMarkPaint = new Paint();
        mCornerMarkPaint.setAntiAlias(true);
        mCornerMarkPaint.setDither(true);
        mCornerMarkPaint.setColor(mTextColor);
        mCornerMarkPaint.setTextSize(mTextSize);
    }

    /**
     * Does nothing until the size is known and a drawable is set. Horizontally, LEFT pins x to 0,
     * RIGHT aligns the intrinsic width to the right edge minus the right margin, and center
     * applies both side margins. Vertically, TOP uses the top margin and BOTTOM sits flush with
     * the bottom edge.
     */
    private void refershUI() {
        if (mViewWidth > 0 && mViewHeight > 0 && mCornerMarkBG != null) {
            if ((mCornerMarkGravity & HORIZONTAL_GRAVITY_MASK) == LEFT) {
                mCornerMarkDrawStartX = 0;
            }
            if ((mCornerMarkGravity & HORIZONTAL_GRAVITY_MASK) == RIGHT) {
                mCornerMarkDrawStartX = mViewWidth - mCornerMarkBG.getIntrinsicWidth() - (int) mMarginRight;
            }
            if ((mCornerMarkGravity & HORIZONTAL_GRAVITY_MASK) == HORIZONTAL_CENTER) {
                mCornerMarkDrawStartX = mViewWidth / 2 - mCornerMarkBG.getIntrinsicWidth() / 2 + (int) mMarginLeft - (int) mMarginRight;
            }

            if ((mCornerMarkGravity & VERTICAL_GRAVITY_MASK) == TOP) {
                mCornerMarkDrawStartY = (int) mMarginTop;
            }

            if ((mCornerMarkGravity & VERTICAL_GRAVITY_MASK) == BOTTOM) {
                mCornerMarkDrawStartY = mViewHeight - mCornerMarkBG.getIntrinsicHeight();
            }

            if ((mCornerMarkGravity & VERTICAL_GRAVITY_MASK) == VERTICAL_CENTER) {
                mCornerMarkDrawStartY = mViewHeight / 2 - mCornerMarkBG.getIntrinsicHeight() / 2 + (int) mMarginTop;
            }


            float numWidth = mCornerMarkPaint.measureText("0");
            float textWidth = mCornerMarkPaint.measureText(mCornerMarkStr);
            // The badge widens by one digit width per extra character. For example, intrinsic
            // width 30, digit width 12 and text 123 give 30 + 2 × 12 = 54.
            int maxWidth = mCornerMarkBG.getIntrinsicWidth() + (int) (numWidth * (mCornerMarkStr.length() - 1));

            mCornerMarkBG.setBounds(mCornerMarkDrawStartX, mCornerMarkDrawStartY,
                    mCornerMarkDrawStartX + maxWidth,
                    mCornerMarkDrawStartY + mCornerMarkBG.getIntrinsicHeight());

            Logger.log(TAG, "mCornerMarkDrawStartX: " + mCornerMarkDrawStartX + " , mCornerMarkDrawStartY: " + mCornerMarkDrawStartY);

            // Text is centered horizontally in the widened badge, with its baseline at the badge
            // bottom by default. If the badge is taller than the text, the baseline becomes top +
            // textSize + a quarter of the spare height, so height 40 and text size 24 give top +
            // 28.
            mCornerMarkTxtStartX = (int) (mCornerMarkDrawStartX + (maxWidth - textWidth) / 2);
            mCornerMarkTxtStartY = mCornerMarkDrawStartY + mCornerMarkBG.getIntrinsicHeight();
            if (mCornerMarkBG.getIntrinsicHeight() > mCornerMarkPaint.getTextSize()) {
                mCornerMarkTxtStartY = (int) (mCornerMarkDrawStartY + mCornerMarkPaint.getTextSize() + (mCornerMarkBG.getIntrinsicHeight() - mCornerMarkPaint.getTextSize()) / 4);
            }
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With no size yet, this requests another draw and skips the badge.
        if (getWidth() <= 0 || getHeight() <= 0) {
            invalidate();
            return;
        }

        // The first draw with a size stores it and computes the layout. The invalidate inside
        // refershUI brings the badge in on the next pass.
        if (mViewWidth <= 0 || mViewHeight <= 0) {
            mViewWidth = getWidth();
            mViewHeight = getHeight();
            refershUI();
            return;
        }

        // Empty text hides the badge even when a drawable is set.
        if (mCornerMarkBG == null || TextUtils.isEmpty(mCornerMarkStr)) {
            return;
        }

        mCornerMarkBG.draw(canvas);
        canvas.drawText(mCornerMarkStr, mCornerMarkTxtStartX, mCornerMarkTxtStartY, mCornerMarkPaint);
    }

    /**
     * A null drawable is ignored and the previous one is kept.
     */
    public void setImageDrawable(Drawable d) {
        if (d != null) {
            mCornerMarkBG = d;
            refershUI();
        }
    }

    /**
     * Null or empty text is stored as empty, which hides the badge.
     */
    public void setMarkText(String marktext) {
        if (TextUtils.isEmpty(marktext)) {
            mCornerMarkStr = "";
        } else {
            mCornerMarkStr = marktext;
        }
        refershUI();
    }
}
