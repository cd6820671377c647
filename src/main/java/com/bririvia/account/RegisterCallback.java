/*
 * Converts the registration reply into RxJava signals. On success the raw response body goes to
 * onNext, followed by completion; on failure the subscriber gets onError.
 */
package com.bririvia.account;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.utils.http.HttpCallback;
import com.bririvia.Model.BaseBean;

import rx.Subscriber;

class RegisterCallback extends HttpCallback {

    final RegisterOnSubscribe owner;
    final Subscriber subscriber;

    RegisterCallback(RegisterOnSubscribe owner, Subscriber subscriber) {
        super();
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int statusCode, String errorMessage) {
        try {
            Gson gson = new Gson();
            // Gson returns null for null or blank input, so that case uses errorMessage unchanged,
            // as does a body without a non-empty message field. Only a parsable body that has a
            // message replaces the text.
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
        subscriber.onNext(responseBody);
        subscriber.onCompleted();
    }
}
