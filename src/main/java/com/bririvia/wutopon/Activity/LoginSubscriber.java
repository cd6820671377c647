/*
 * Completes the SMS login for SMSLoginActivity. On success it saves the phone as the login
 * account, clears the stored password, hides progress, tells SessionManager, opens the
 * password-setting step and finishes the login screen. On error it hides progress, logs, and
 * toasts the error message or a fallback string.
 */
package com.bririvia.wutopon.Activity;

import android.text.TextUtils;

import com.android.appcommonlib.util.ToastUtil;
import com.android.appcommonlib.util.log.Logger;
import com.bririvia.Model.UserBean;
import com.bririvia.wutopon.BaseInfo;
import com.bririvia.wutopon.parent.R;

import rx.Subscriber;

class LoginSubscriber extends Subscriber<Object> {
    final SMSLoginActivity loginActivity;

    LoginSubscriber(SMSLoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        loginActivity.hideProgress();
        Logger.logError("devtag", "登录失败了", e);
        if (!TextUtils.isEmpty(e != null ? e.getMessage() : null)) {
            ToastUtil.showToast(loginActivity, e.getMessage());
        } else {
            ToastUtil.showResToast(loginActivity, R.string.login_fail_tip_str);
        }
    }

    @Override
    public void onNext(Object result) {
        Logger.logMessage("登录成功了  ");
        BaseInfo.setLoginAccount(loginActivity, loginActivity.phone);
        // With an empty stored password, SplashActivity skips auto-login on the next launch.
        BaseInfo.setLoginPasswrod(loginActivity, "");
        loginActivity.hideProgress();
        SessionManager.getInstance().onLoginSuccess(loginActivity);
        UserBean user = UserBean.getInstance(loginActivity);

        // The argument is false only when the user is not new and service_id is empty or differs
        // from the fixed id; in every other case true is passed.
        if (!user.is_new && (TextUtils.isEmpty(user.service_id) || !user.service_id.equals("78f03ac3da4cb701f2cd2da6cefc00cc"))) {
            loginActivity.openSettingPassword(user.is_new);
        } else {
            loginActivity.openSettingPassword(true);
        }
        loginActivity.finish();
    }
}
