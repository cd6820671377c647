/*
 * Maps the HTTP client's outcome for the child request onto a String subscriber. The success body
 * is passed through unparsed and then completion is signalled, while failures become onError.
 */
package com.bririvia.call.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.utils.http.HttpCallback;
import com.bririvia.Model.BaseBean;

import rx.Subscriber;

class CallChildCallback extends HttpCallback {

    final CallChildRequest request;
    final Subscriber subscriber;

    CallChildCallback(CallChildRequest request, Subscriber subscriber) {
        this.request = request;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int errorNo, String response) {
        try {
            // A present, non-empty BaseBean message is preferred as the error text. Otherwise, or
            // if the body is not valid JSON for BaseBean, the raw response is used.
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
        subscriber.onNext(response);
        subscriber.onCompleted();
    }
}
