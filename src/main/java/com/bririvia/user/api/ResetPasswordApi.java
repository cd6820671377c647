/*
 * Contract for the two password-reset calls, each reporting the server's reply through the given
 * subscriber instead of returning a value.
 */
package com.bririvia.user.api;

import rx.Subscriber;

public interface ResetPasswordApi<T> {
    /**
     * 储存密码(根据验证码(user_name+password+sms_verification_code))
     */
    public void resetPasswordBySms(String userName,String password,String smsCode,Subscriber<T> subscriber);

    /**
     * 重置密码
     */
    public void resetPassword(String password,Subscriber<T> subscriber);
}
