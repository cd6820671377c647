/*
 * Converts the reply to an SMS-code request into RxJava signals. Errors are handled as in
 * RegisterCallback: a non-empty message field parsed from the body is preferred, and the raw text
 * is the fallback.
 */
package com.bririvia.account;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.utils.http.HttpCallback;
import com.bririvia.Model.BaseBean;

import rx.Subscriber;

class SmsCodeCallback extends HttpCallback {

    final SmsCodeOnSubscribe parent;
    final Subscriber subscriber;

    SmsCodeCallback(SmsCodeOnSubscribe parent, Subscriber subscriber) {
        super();
        this.parent = parent;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int statusCode, String errorMessage) {
        try {
            Gson gson = new Gson();
            BaseBean baseBean = gson.fromJson(errorMessage, BaseBean.class);
            if(baseBean!=null && !TextUtils.isEmpty(baseBean.message)) {
                subscriber.onError(new Throwable(baseBean.message));
            } else {
                subscriber.onError(new Throwable(errorMessage));
            }

        } catch (Exception e) {
            subscriber.onError(new Throwable(errorMessage));
        }
    }

    @Override
    public void onSuccess(String responseBody) {
        // The response body is ignored, and the subscriber gets this fixed success string followed
        // by completion.
        subscriber.onNext("获取验证码成功");
        subscriber.onCompleted();
    }
}
