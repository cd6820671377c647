/*
 * Hands the delete endpoint's success body to the subscriber as-is and then completes. A failure
 * body becomes an error whose text is the BaseBean message when present, otherwise the raw
 * response.
 */
package com.bririvia.call.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.utils.http.HttpCallback;
import com.bririvia.Model.BaseBean;

import rx.Subscriber;

class DeleteSignCallback extends HttpCallback {

    final DeleteSignRequest request;
    final Subscriber subscriber;

    DeleteSignCallback(DeleteSignRequest request, Subscriber subscriber) {
        this.request = request;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int errorNo, String response) {
        try {
            // An unparseable body or a missing or empty message makes the raw response the error
            // text.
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
            // The try guards only the subscriber calls, since no parsing happens, and reports a
            // throw from them as an error with the response text.
            subscriber.onNext(response);
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(new Throwable(response));
        }
    }
}
