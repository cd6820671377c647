/*
 * Extends the standard LengthFilter, which still does the truncation. It adds a toast when input
 * arrives while the text already holds 1000 characters, throttled by lastToastTime and
 * toastIntervalMs.
 */
package com.bririvia.wutopon.answer.activity;

import android.text.InputFilter;
import android.text.Spanned;

import com.android.appcommonlib.util.ToastUtil;

class RequestLengthFilter extends InputFilter.LengthFilter {

    long lastToastTime = 0;
    long toastIntervalMs = 1000;

    final AnswerRequestAddActivity activity;

    RequestLengthFilter(AnswerRequestAddActivity activity, int max) {
        super(max);
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source.length() > 0) {

            // For example, typing into 1000-character text at 0 ms, 600 ms and 1100 ms shows the
            // toast at 0 ms and 1100 ms only.
            if (dest.length() == 1000) {
                long elapsed = System.currentTimeMillis() - lastToastTime;
                if (elapsed > toastIntervalMs) {
                    lastToastTime = System.currentTimeMillis();
                    ToastUtil.show(activity.mActivity, "输入限制为1000个字符!!!");
                }
            }
        }
        return super.filter(source, start, end, dest, dstart, dend);
    }
}
