/*
 * Consumes every touch on the view it is set on by returning true, so that view does not handle
 * the events itself.
 */
package com.bririvia.parents.fragment;

import android.view.MotionEvent;
import android.view.View;

class WebTouchListener implements View.OnTouchListener {

    final LookFragment fragment;

    WebTouchListener(LookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
