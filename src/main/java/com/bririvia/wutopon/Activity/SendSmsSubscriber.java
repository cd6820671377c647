/*
 * Reports the result of an SMS-code request as a toast on the activity held by its
 * SendSmsClickListener. onNext expects a String: a non-empty one is shown as is, and a null or
 * empty one falls back to register_get_sms_suc_tip_str. onError shows the throwable's message, or
 * register_get_sms_fail_tip_str when there is none.
 */
package com.bririvia.wutopon.Activity;

import android.text.TextUtils;

import com.android.appcommonlib.util.ToastUtil;
import com.bririvia.wutopon.parent.R;

import rx.Subscriber;

class SendSmsSubscriber extends Subscriber {
    final SendSmsClickListener sendSmsClickListener;

    SendSmsSubscriber(SendSmsClickListener sendSmsClickListener) {
        this.sendSmsClickListener = sendSmsClickListener;
    }

    public void showSmsResult(String result) {
        ToastUtil.showToast(sendSmsClickListener.sendSmsActivity, TextUtils.isEmpty(result) ? sendSmsClickListener.sendSmsActivity.getString(R.string.register_get_sms_suc_tip_str) : result);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        if (null != e && !TextUtils.isEmpty(e.getMessage())) {
            ToastUtil.showToast(sendSmsClickListener.sendSmsActivity, e.getMessage());
        } else {
            ToastUtil.showResToast(sendSmsClickListener.sendSmsActivity, R.string.register_get_sms_fail_tip_str);
        }
    }

    @Override
    public void onNext(Object o) {
        showSmsResult((String) o);
    }
}
