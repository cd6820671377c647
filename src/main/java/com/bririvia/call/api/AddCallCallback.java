/*
 * Turns the HTTP client's raw response text for the add-call post into Rx events. A success body
 * becomes one CallInfo followed by completion, and a failure body becomes onError.
 */
package com.bririvia.call.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.utils.http.HttpCallback;
import com.bririvia.Model.BaseBean;
import com.bririvia.Model.CallInfo;

import rx.Subscriber;

class AddCallCallback extends HttpCallback {

    final AddCallRequest request;
    final Subscriber subscriber;

    AddCallCallback(AddCallRequest request, Subscriber subscriber) {
        this.request = request;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int errorNo, String response) {
        // The failure body is first read as BaseBean JSON. A non-empty message becomes the error
        // text. A missing bean, an empty message or an unparseable body falls back to the raw
        // response string.
        try {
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
            // If Gson throws on a malformed body, the subscriber gets onError with the raw
            // response instead of onNext.
            CallInfo callInfo = new Gson().fromJson(response, CallInfo.class);
            subscriber.onNext(callInfo);
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(new Throwable(response));
        }
    }
}
