/*
 * Maps the sign-list response onto a SignList subscriber. A success body is parsed into one
 * SignList, emitted and followed by completion. A failure becomes onError with the server's
 * BaseBean message when it has one, otherwise the raw body.
 */
package com.bririvia.call.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.utils.http.HttpCallback;
import com.bririvia.Model.BaseBean;
import com.bririvia.Model.SignList;

import rx.Subscriber;

class SignListCallback extends HttpCallback {

    final SignListRequest request;
    final Subscriber subscriber;

    SignListCallback(SignListRequest request, Subscriber subscriber) {
        this.request = request;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int errorNo, String response) {
        try {
            // A body that is not valid BaseBean JSON, or that has an empty message, falls back to
            // the raw response as the error text.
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
            // If Gson throws while mapping the body to SignList, the subscriber receives onError
            // with the raw response and no list.
            SignList signList = new Gson().fromJson(response, SignList.class);
            subscriber.onNext(signList);
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(new Throwable(response));
        }
    }
}
