/*
 * Converts the HTTP reply of the token request into Rx notifications. A body parsed as
 * QinNiuYunToken is emitted and then completed, and a failure ends in onError carrying a readable
 * message.
 */
package com.bririvia.net.common;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.utils.http.HttpCallback;
import com.bririvia.Model.BaseBean;
import com.bririvia.Model.QinNiuYunToken;

import rx.Subscriber;

class TokenCallback extends HttpCallback{
    final TokenFetcher fetcher;
    final Subscriber subscriber;

    TokenCallback(TokenFetcher fetcher, Subscriber subscriber) {
        this.fetcher = fetcher;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int statusCode, String errorMessage) {
        try {
            // A BaseBean JSON body with a non-empty message supplies the error text. An empty
            // message, a null parse result or unparseable text falls back to the raw errorMessage.
            BaseBean baseBean = new Gson().fromJson(errorMessage, BaseBean.class);
            if(null != baseBean && !TextUtils.isEmpty(baseBean.message)) {
                subscriber.onError(new Throwable(baseBean.message));
            } else {
                subscriber.onError(new Throwable(errorMessage));
            }
        } catch (Exception e) {
            subscriber.onError(new Throwable(errorMessage));
        }
    }

    @Override
    public void onSuccess(String response) {
        try {
            // If Gson can't parse the body, onNext is skipped and the raw response is reported as
            // the error.
            QinNiuYunToken token = new Gson().fromJson(response, QinNiuYunToken.class);
            subscriber.onNext(token);
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(new Throwable(response));
        }
    }
}
