/*
 * Sends the registration request when the Observable from RegisterApiImpl is subscribed. A JSON
 * body with user_name, password and sms_verification_code is posted to /user/reg, and the reply
 * goes to a RegisterCallback for the same subscriber.
 */
package com.bririvia.account;

import com.utils.http.HttpCallback;
import com.utils.net.HttpClient;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

class RegisterOnSubscribe implements Observable.OnSubscribe<String> {

    final RegisterApiImpl owner;
    final String userName;
    final String password;
    final String smsCode;

    RegisterOnSubscribe(RegisterApiImpl owner, String userName, String password, String smsCode) {
        this.owner = owner;
        this.userName = userName;
        this.password = password;
        this.smsCode = smsCode;
    }

    @Override
    public void call(Subscriber<? super String> subscriber) {

        HttpCallback callback = new RegisterCallback(this, subscriber);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_name", userName);
            jsonObject.put("password", password);
            jsonObject.put("sms_verification_code", smsCode);
            HttpClient.getInstance().post("/user/reg", jsonObject.toString(), callback);
        } catch (Exception exception) {
            // RegisterCallback ignores the status, so the exception text, or a message parsed from
            // it, becomes the error.
            callback.onFailure(0, exception.toString());
        }

    }
	
}
