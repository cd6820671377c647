/*
 * Caps text length with the standard LengthFilter and adds a rate-limited toast. The toast appears
 * when the user types into a field that already holds 1000 characters.
 */
package com.bririvia.wutopon.friendgroup.activity;

import android.text.InputFilter;
import android.text.Spanned;

import com.android.appcommonlib.util.ToastUtil;

class LengthLimitFilter extends InputFilter.LengthFilter {
    /**
     * Starts at 0, so the first over-limit keystroke always shows the toast.
     */
    long lastToastTime = 0;
    long toastIntervalMillis = 1 * 1000;
    final FriendGroupAddActivity activity;

    LengthLimitFilter(FriendGroupAddActivity activity, int max) {
        super(max);
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The toast shows only when text is being inserted, dest holds exactly 1000 characters and
        // more than 1000 ms have passed since the last toast. For example, with toasts at t=0, a
        // keystroke at t=600 is silent and one at t=1001 shows again.
        if (source.length() > 0 && dest.length() == 1000 && System.currentTimeMillis() - lastToastTime > toastIntervalMillis) {
            lastToastTime = System.currentTimeMillis();
            ToastUtil.show(activity.mActivity, "输入限制为1000个字符!!!");
        }
        // The actual truncation is left to LengthFilter with the max passed in the constructor.
        return super.filter(source, start, end, dest, dstart, dend);
    }
}
