/*
 * A RelativeLayout subclass that adds no behaviour; its three constructors only forward to the
 * parent, so it can be built in code or inflated from XML.
 */
package com.bririvia.wutopon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * BaseActivity 顶部的标题栏容器，页面不需要时隐藏
 */
public class TitleView extends RelativeLayout {

    public TitleView(Context context) {
        super(context);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
