/*
 * Length filter for the comment box that also warns, at most once per toastInterval of 1000 ms,
 * when typing goes on after the text has reached 500 characters.
 */
package com.bririvia.wutopon.friendgroup.activity;

import android.text.InputFilter;
import android.text.Spanned;

import com.android.appcommonlib.util.ToastUtil;

//限制评论输入文字长度
class LimitLengthFilter extends InputFilter.LengthFilter {
        final FriendGroupActivity activity;
        long lastToastTime = 0,toastInterval = 1000;

        LimitLengthFilter(FriendGroupActivity activity, int max) {
                super(max);
                this.activity = activity;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                        Spanned dest, int dstart, int dend) {
                // The warning tests a fixed 500, not the max passed in; a source longer than 0
                // means text is being added. Cutting the text is left to LengthFilter.
                if (source.length() > 0 && dest.length() == 500) {
                        if (System.currentTimeMillis() - lastToastTime > toastInterval) {
                                lastToastTime = System.currentTimeMillis();
                                ToastUtil.showWarning(activity.mActivity, "输入限制为500个字符!!!");
                        }
                }
                return super.filter(source, start, end, dest, dstart, dend);
        }
}
