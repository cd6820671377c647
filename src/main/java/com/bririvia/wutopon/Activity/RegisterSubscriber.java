/*
 * Ends a registration call for RegisterActivity. On success it toasts, returns the account and
 * password it was built with to the caller as RESULT_OK extras under "account" and "password", and
 * closes the screen. On error it toasts the error message, or a fallback string when there is
 * none, and leaves the screen open.
 */
package com.bririvia.wutopon.Activity;

import android.app.Activity;
import android.content.Intent;

import com.android.appcommonlib.util.ToastUtil;
import com.bririvia.wutopon.parent.R;

import rx.Subscriber;

class RegisterSubscriber extends Subscriber {
    final RegisterActivity registerActivity;
    final String           account;
    final String           password;

    RegisterSubscriber(RegisterActivity registerActivity,String account,String password) {
        this.registerActivity = registerActivity;
        this.account = account;
        this.password = password;
    }

    public void onRegisterSuccess(String result) {
        ToastUtil.showResToast(registerActivity, R.string.register_register_suc_str);
        Intent intent = new Intent();
        intent.putExtra("account", account);
        intent.putExtra("password", password);
        registerActivity.setResult(Activity.RESULT_OK,intent);
        registerActivity.finish();
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        if (null != e && null != e.getMessage() && !e.getMessage().equals("")) {
            ToastUtil.showToast(registerActivity, e.getMessage());
        } else {
            ToastUtil.showResToast(registerActivity, R.string.register_register_fail_str);
        }
    }

    @Override
    public void onNext(Object o) {
        onRegisterSuccess((String) o);
    }
}
