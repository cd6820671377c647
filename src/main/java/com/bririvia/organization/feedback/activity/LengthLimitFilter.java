/*
 * Length filter for the reply input that also shows a toast, at most once per second, when the
 * user types while the text already holds 500 characters. The actual cutting is left to
 * InputFilter.LengthFilter.
 */
package com.bririvia.organization.feedback.activity;

import android.text.InputFilter;
import android.text.Spanned;

import com.android.appcommonlib.util.ToastUtil;

class LengthLimitFilter extends InputFilter.LengthFilter {

    final FeedbackCommentActivity activity;

    long lastWarnTime = 0;
    long warnInterval = 1000;

    LengthLimitFilter(FeedbackCommentActivity activity, int max) {
        super(max);
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Example: with 500 characters present, typing one more shows the toast and the base
        // filter rejects the character; another key press within 1000 ms is rejected without a
        // toast.
        if (source.length() > 0 && dest.length() == 500 && System.currentTimeMillis() - lastWarnTime > warnInterval) {
            lastWarnTime = System.currentTimeMillis();
            ToastUtil.showText(activity.mActivity, "输入限制为500个字符!!!");
        }
        return super.filter(source, start, end, dest, dstart, dend);
    }
}
