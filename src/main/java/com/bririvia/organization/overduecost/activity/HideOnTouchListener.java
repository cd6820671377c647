/*
 * Touch listener that hides the touched view when the finger lifts. It returns false, so the touch
 * is not consumed and the view's other handling still runs.
 */
package com.bririvia.organization.overduecost.activity;

import android.view.MotionEvent;
import android.view.View;

class HideOnTouchListener implements View.OnTouchListener {
    final OverdueActivity activity;

    HideOnTouchListener(OverdueActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            view.setVisibility(View.GONE);
        }
        return false;
    }
}
