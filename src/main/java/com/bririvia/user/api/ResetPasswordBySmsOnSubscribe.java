/*
 * Runs the forgotten-password reset on subscription. It packs the user name, new password and SMS
 * code into a JSON body, posts it to /forget/pwd, and lets ResetPasswordBySmsCallback report the
 * outcome to the subscriber.
 */
package com.bririvia.user.api;

import org.json.JSONObject;

import com.utils.net.HttpClient;
import com.utils.http.HttpCallback;

import rx.Observable;
import rx.Subscriber;

class ResetPasswordBySmsOnSubscribe implements Observable.OnSubscribe{
    final String userName;
    final String password;
    final String smsCode;
    final ResetPasswordApiImpl api;
    ResetPasswordBySmsOnSubscribe(ResetPasswordApiImpl a,String u,String p,String s){
        api = a;
        userName = u;
        password = p;
        smsCode = s;
    }
    @Override
    public void call(Object o) {
        // The raw OnSubscribe type hands over an Object, which is the Subscriber passed in through
        // Observable.create.
        Subscriber<? super String> subscriber = (Subscriber<? super String>) o;
        resetPasswordBySmsRequest(subscriber);
    }

    /**
     * 忘记密码通过验证码重置密码
     */
    public void resetPasswordBySmsRequest(final Subscriber<? super String> cb){
        final HttpCallback callback =new ResetPasswordBySmsCallback(this,cb);

        try {
            JSONObject json = new JSONObject();
            json.put("user_name",userName);
            json.put("password",password);
            json.put("sms_verification_code",smsCode);
            HttpClient.getInstance().post("/forget/pwd", json.toString(), callback);

        } catch (Exception e) {
            // A failure while building the body or posting goes through the same callback as a
            // server error, with code 0 and the exception text, so the subscriber sees a single
            // onError path.
            callback.onFailure(0,e.toString());
        }
    }
}
