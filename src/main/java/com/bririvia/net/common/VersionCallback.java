/*
 * Maps the HTTP reply of the app-version request onto Rx. The body parsed as VersionInfo is
 * emitted and then completed, and a failure ends in onError with a readable message.
 */
package com.bririvia.net.common;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.utils.http.HttpCallback;
import com.bririvia.Model.BaseBean;
import com.bririvia.Model.VersionInfo;

import rx.Subscriber;

class VersionCallback extends HttpCallback{
    final VersionFetcher fetcher;
    final Subscriber subscriber;

    VersionCallback(VersionFetcher fetcher, Subscriber subscriber) {
        this.fetcher = fetcher;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int statusCode, String errorMessage) {
        try {
            // A non-empty BaseBean message becomes the error text. Otherwise, or when the text
            // isn't parseable JSON, errorMessage is passed through unchanged.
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
        // An empty body makes Gson return null, which is then emitted as a null VersionInfo.
        VersionInfo versionInfo = new Gson().fromJson(response, VersionInfo.class);
        subscriber.onNext(versionInfo);
        subscriber.onCompleted();
    }
}
