/*
 * Turns the reply of a workmate-contact delete into Rx notifications. On success the raw response
 * string is forwarded unparsed and the stream completes, and a failure ends it with onError.
 */
package com.bririvia.net.contact;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.utils.http.HttpCallback;
import com.bririvia.Model.BaseBean;

import rx.Subscriber;

class WorkmateDeleteCallback extends HttpCallback{
    final WorkmateDeleteFetcher fetcher;
    final Subscriber subscriber;

    WorkmateDeleteCallback(WorkmateDeleteFetcher fetcher, Subscriber subscriber) {
        this.fetcher = fetcher;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int statusCode, String errorMessage) {
        try {
            // A non-empty BaseBean message from the error body becomes the error text. Empty, null
            // or unparseable input falls back to errorMessage itself.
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
        subscriber.onNext(response);
        subscriber.onCompleted();
    }
}
