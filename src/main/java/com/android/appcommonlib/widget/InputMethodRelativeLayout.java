/*
 * Watches its own height changes at unchanged width to infer the soft keyboard: large changes are
 * saved in preferences as the keyboard height, and a listener hears whether the keyboard is up.
 * onMeasure keeps the latest measure specs so onSizeChanged can measure again after notifying the
 * listener. The screen height read in every constructor sets the quarter-screen threshold for
 * counting the keyboard as shown.
 */
package com.android.appcommonlib.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.android.appcommonlib.util.PreferenceUtil;
import com.android.appcommonlib.util.display.DensityUtil;
import com.android.appcommonlib.util.log.LogUtil;

/**
 * 键盘缓存记录布局
 */
public class InputMethodRelativeLayout extends RelativeLayout {
    /**
     * Optional; while null, heights are still recorded but no visibility is worked out and no
     * second measure is done.
     */
    private OnSizeChangedListener sizeChangedListener;

    private int widthMeasureSpec;
    private int heightMeasureSpec;

    private boolean keyboardVisible = false;
    /**
     * Display height in pixels from initScreenHeight; only a quarter of it is used, as the
     * keyboard threshold.
     */
    private int screenHeight;


    public InputMethodRelativeLayout(Context context) {
        super(context);
        initScreenHeight();
    }

    public InputMethodRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScreenHeight();
    }

    public InputMethodRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScreenHeight();
    }

    @TargetApi(21)
    public InputMethodRelativeLayout(Context context, AttributeSet attrs,
                                     int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initScreenHeight();

    }

    /**
     * Reads the screen height from the window manager service of the context.
     */
    private void initScreenHeight() {
        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenHeight = size.y;
    }

    public int getInputMethodHeight() {
        // Falls back to 280 dp in pixels until onSizeChanged has stored a measured height.
        return PreferenceUtil.getInstance(getContext()).getInt("_InputMethod_height" , DensityUtil.dpToPx(280));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.widthMeasureSpec = widthMeasureSpec;
        this.heightMeasureSpec = heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        LogUtil.log("InputMethodRelativeLayout.java", "onSizeChanged , width:" + w + " , height:" + h + " , oldW:" + oldw + " , oldh:" + oldh);
        //处理键盘高度
        int temp = Math.abs(h - oldh);
        // Skips the first layout (old height 0) and any width change; for example, going from 1900
        // to 1100 px at unchanged width stores 800 if that exceeds 200 dp.
        if (w == oldw && h != 0 && oldh != 0 && temp > DensityUtil.dpToPx(200)) {
            PreferenceUtil.getInstance(getContext()).putInt("_InputMethod_height" , temp);
        }

        if (sizeChangedListener != null && w == oldw && h != 0 && oldh != 0) {
            //键盘弹起,且高度大于屏幕1/4
            if (h < oldh && temp > screenHeight / 4) {
                keyboardVisible = true;
            }else{
                keyboardVisible = false;
            }
            // Reports the larger of the two heights, the taller layout.
            sizeChangedListener.onKeyboardStateChanged(keyboardVisible, (h >= oldh) ? h : oldh);
            measure(widthMeasureSpec - w + getWidth(), heightMeasureSpec - h + getHeight());
        }
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        this.sizeChangedListener = listener;
    }

    public interface OnSizeChangedListener {
        void onKeyboardStateChanged(boolean shown, int height);
    }
}
