/*
 * On subscription, posts a JSON body holding only the new password to /forget, and
 * ResetPasswordCallback forwards the reply to the subscriber.
 */
package com.bririvia.user.api;

import org.json.JSONObject;

import com.utils.net.HttpClient;
import com.utils.http.HttpCallback;

import rx.Observable;
import rx.Subscriber;

class ResetPasswordOnSubscribe implements Observable.OnSubscribe{
    final ResetPasswordApiImpl api;
    final String password;
    ResetPasswordOnSubscribe(ResetPasswordApiImpl a,String p){
        api = a;
        password = p;
    }
    @Override
    public void call(Object o) {
        // Cast from the raw OnSubscribe argument, which Observable.create supplies as the
        // subscriber.
        Subscriber<? super String> subscriber = (Subscriber<? super String>) o;
        resetPasswordRequest(subscriber);
    }

    /**
     * 重置密码
     */
    public void resetPasswordRequest(final Subscriber<? super String> cb){
        final HttpCallback callback =new ResetPasswordCallback(this,cb);

        try {
            JSONObject json = new JSONObject();
            json.put("password",password);
            HttpClient.getInstance().post("/forget", json.toString(),callback);
        } catch (Exception e) {
            // Local exceptions, such as a JSONObject or client error, are routed to onFailure with
            // code 0, so the subscriber still ends with onError.
            callback.onFailure(0,e.toString());
        }
    }
}
