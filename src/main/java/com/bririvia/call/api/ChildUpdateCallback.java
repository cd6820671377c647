/*
 * Passes the update endpoint's success body to the subscriber unchanged and then completes. A
 * failure body is mapped to an error carrying the BaseBean message if one is present, otherwise
 * the raw text.
 */
package com.bririvia.call.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.utils.http.HttpCallback;
import com.bririvia.Model.BaseBean;

import rx.Subscriber;

class ChildUpdateCallback extends HttpCallback {

    final ChildUpdateRequest request;
    final Subscriber subscriber;

    ChildUpdateCallback(ChildUpdateRequest request, Subscriber subscriber) {
        this.request = request;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int errorNo, String response) {
        try {
            // If the body does not parse as BaseBean, or its message is empty, the raw response
            // becomes the error text.
            BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
            if (baseBean != null && !TextUtils.isEmpty(baseBean.message)) {
                subscriber.onError(new Throwable(baseBean.message));
            } else {
                subscriber.onError(new Throwable(response));
            }
        } catch (Exception e) {
            subscriber.onError(new Throwable(response));
        }
    }

    @Override
    public void onSuccess(String response) {
        try {
            // Nothing is parsed here, so the catch covers only exceptions thrown by the subscriber
            // calls themselves and reports them as an error with the response text.
            subscriber.onNext(response);
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(new Throwable(response));
        }
    }
}
