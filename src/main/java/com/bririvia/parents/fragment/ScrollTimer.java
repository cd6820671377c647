/*
 * Countdown that scrolls the fragment's scroll view horizontally toward scrollStart as the
 * remaining time shrinks, ending exactly at scrollStart.
 */
package com.bririvia.parents.fragment;

import android.os.CountDownTimer;

class ScrollTimer extends CountDownTimer {

    final ChildFragment views;
    final float scrollStart;

    ScrollTimer(ChildFragment views, long millisInFuture, long countDownInterval, float scrollStart) {
        super(millisInFuture, countDownInterval);
        this.views = views;
        this.scrollStart = scrollStart;
    }

    public void onFinish() {
        views.scrollView.scrollTo((int) scrollStart, 0);
    }

    public void onTick(long millisUntilFinished) {
        // The remaining milliseconds serve as the pixel offset: with scrollStart 1000 and 500 ms
        // left, x is 500.
        views.scrollView.scrollTo((int) (scrollStart - millisUntilFinished), 0);
    }
}
