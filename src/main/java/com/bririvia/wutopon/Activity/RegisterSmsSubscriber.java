/*
 * Shows the outcome of requesting a registration SMS code on RegisterActivity. A non-empty result
 * string or error message is toasted as is; otherwise a success or failure string resource is
 * shown.
 */
package com.bririvia.wutopon.Activity;

import android.text.TextUtils;

import com.android.appcommonlib.util.ToastUtil;
import com.bririvia.wutopon.parent.R;

import rx.Subscriber;

class RegisterSmsSubscriber  extends Subscriber {

    final RegisterActivity registerActivity;

    RegisterSmsSubscriber(RegisterActivity registerActivity) {
        this.registerActivity = registerActivity;
    }


    public void showSmsResult(String result) {
        // Both null and "" fall back to the stock success text.
        if (null != result && !result.equals("")) {
            ToastUtil.showToast(registerActivity, result);
        } else {
            ToastUtil.showResToast(registerActivity, R.string.register_get_sms_suc_tip_str);
        }

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        if (null != e && !TextUtils.isEmpty(e.getMessage())) {
            ToastUtil.showToast(registerActivity, e.getMessage());
        } else {
            ToastUtil.showResToast(registerActivity, R.string.register_get_sms_fail_tip_str);
        }
    }

    @Override
    public void onNext(Object o) {
        showSmsResult((String) o);
    }
}
