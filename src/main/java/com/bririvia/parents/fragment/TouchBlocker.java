/*
 * Touch listener that returns true for every event, consuming it so the view it is set on passes
 * no touch on.
 */
package com.bririvia.parents.fragment;

import android.view.MotionEvent;
import android.view.View;

class TouchBlocker implements View.OnTouchListener {
    final ParentsContactFragment fragment;

    TouchBlocker(ParentsContactFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
