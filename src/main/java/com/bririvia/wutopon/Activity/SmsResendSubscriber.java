/*
 * Reports the result of resending an SMS code. Success toasts the returned text, or a stock
 * success string when that text is empty. On error, the activity's countdown is cancelled and a
 * message is toasted.
 */
package com.bririvia.wutopon.Activity;

import android.text.TextUtils;

import com.android.appcommonlib.util.ToastUtil;
import com.bririvia.wutopon.parent.R;

import rx.Subscriber;

class SmsResendSubscriber extends Subscriber {
    final SMSLoginActivity smsLoginActivity;

    SmsResendSubscriber(SMSLoginActivity smsLoginActivity) {
        this.smsLoginActivity = smsLoginActivity;
    }

    public void showResendResult(String result) {
        ToastUtil.showToast(smsLoginActivity, TextUtils.isEmpty(result) ? smsLoginActivity.getString(R.string.register_get_sms_suc_tip_str) : result);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        smsLoginActivity.cancelCountDown();
        // A non-empty error message is shown as is; an empty one is replaced by the failure
        // string.
        ToastUtil.showToast(smsLoginActivity, e != null && TextUtils.isEmpty(e.getMessage()) ? smsLoginActivity.getString(R.string.register_get_sms_fail_tip_str) : e.getMessage());
    }

    @Override
    public void onNext(Object o) {
        showResendResult((String) o);
    }
}
