/*
 * Length filter for the feedback text that leaves truncation at the given maximum to the parent
 * class. It adds a toast warning when the user types into text that is already 1000 characters
 * long, throttled by lastToastTime.
 */
package com.bririvia.organization.feedback.activity;

import android.text.InputFilter;
import android.text.Spanned;

import com.android.appcommonlib.util.ToastUtil;

class FeedbackAddLengthFilter extends InputFilter.LengthFilter {

    FeedbackAddLengthFilter(FeedbackAddActivity activity,int max) {
        super(max);
        this.activity = activity;
    }

    long lastToastTime = 0;
    /**
     * Minimum gap between warnings: with keys pressed 0 ms and 500 ms after a warning, only the
     * first warns, and a key 1001 ms later warns again.
     */
    long toastIntervalMs = 1000;
    final FeedbackAddActivity activity;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Warn when typing into full text, at most once per interval
        if (source.length() > 0 && dest.length() == 1000
                && System.currentTimeMillis() - lastToastTime > toastIntervalMs) {
            lastToastTime = System.currentTimeMillis();
            ToastUtil.showText(activity.mActivity, "输入限制为1000个字符!!!");
        }

        return super.filter(source, start, end, dest, dstart, dend);

    }
}
