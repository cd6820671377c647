/*
 * An ImageView that darkens its drawable while pressed: on touch down it multiplies the drawable
 * with gray, on release or cancel it clears the filter, and it leaves normal click handling to
 * ImageView.
 */
package com.bririvia.wutopon.widget.ninegridimageview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 九宫格里的一张图，按下时变暗
 */
public class GridImageView extends ImageView {

    public GridImageView(Context context) {
        super(context);
    }

    public GridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (getDrawable() != null) {
                    // mutate() gives this view its own drawable state, so the tint does not spread
                    // to other views that share the same drawable resource.
                    getDrawable().mutate().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getDrawable() != null) {
                    getDrawable().clearColorFilter();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
