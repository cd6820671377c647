/*
 * Builds its whole content in code: a vertical, centred stack of icon, title, description and
 * action button, created once in initView by every constructor. The description and button start
 * hidden. The set methods fill a child, show or hide it, and return this so calls can be chained.
 * The button's click listener reads runnable at click time, so the action can be set or replaced
 * after setup.
 */
package com.bririvia.wutopon.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 列表为空时的提示：图标、标题、说明和一个可选的操作按钮。各个set方法返回自身，可以连着调用。
 */
public class NullLayout extends LinearLayout {
    private ImageView iconIV;
    private TextView contentTV;
    private TextView descriptionTV;
    private Button button;
    /**
     * The action run on button clicks; while it is null, clicks do nothing.
     */
    private Runnable runnable;

    public NullLayout(Context context) {
        super(context);
        initView();
    }

    public NullLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NullLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        iconIV = new ImageView(getContext());
        // Added first, so the icon sits at the top of the stack.
        addView(iconIV, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        contentTV = new TextView(getContext());
        contentTV.setTextColor(Color.rgb(102, 102, 102));
        contentTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        contentTV.setGravity(Gravity.CENTER);
        // The text children share createTextParams, which gives each one a 12dp gap above it.
        addView(contentTV, createTextParams());

        descriptionTV = new TextView(getContext());
        descriptionTV.setTextColor(Color.rgb(188, 188, 188));
        descriptionTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        descriptionTV.setGravity(Gravity.CENTER);
        descriptionTV.setVisibility(View.GONE);
        addView(descriptionTV, createTextParams());

        button = new Button(getContext());
        button.setVisibility(View.GONE);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (runnable != null) {
                    runnable.run();
                }
            }
        });
        addView(button, createTextParams());
    }

    private LayoutParams createTextParams() {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // 12dp is converted to pixels with the display density and truncated to int, e.g. 24 px at
        // a density of 2.0.
        params.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        return params;
    }

    public NullLayout setIconiV(int resId) {
        iconIV.setImageResource(resId);
        return this;
    }

    public NullLayout setContentTV(String content) {
        contentTV.setText(content);
        // Empty or null content hides the title entirely, so it takes no space in the stack.
        contentTV.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        return this;
    }

    public NullLayout setDescriptionTV(String description) {
        descriptionTV.setText(description);
        descriptionTV.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * 显示操作按钮，点击时执行runnable
     */
    public NullLayout setRunnable(String buttonText, Runnable runnable) {
        // The button is always shown here, even when runnable is null; setBtnVisible can hide it
        // again without clearing the action.
        this.runnable = runnable;
        button.setText(buttonText);
        button.setVisibility(View.VISIBLE);
        return this;
    }

    public NullLayout setBtnVisible(boolean visible) {
        button.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
}
