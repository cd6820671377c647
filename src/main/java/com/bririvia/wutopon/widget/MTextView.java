/*
 * A TextView whose setMText shows the given CharSequence as is, so any spans inside it are kept.
 */
package com.bririvia.wutopon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 图文混排的TextView：文字里的表情（ImageSpan）直接显示成图片
 */
public class MTextView extends TextView {

    public MTextView(Context context) {
        super(context);
    }

    public MTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMText(CharSequence text) {
        // A null text becomes an empty string, so callers may pass null.
        setText(text == null ? "" : text);
    }
}
