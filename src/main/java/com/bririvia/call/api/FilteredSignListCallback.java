/*
 * Turns the filtered sign-list response into Rx events. A success body is parsed into one
 * SignList, emitted and followed by completion. A failure body becomes an error carrying the
 * BaseBean message when there is one, else the raw text.
 */
package com.bririvia.call.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.utils.http.HttpCallback;
import com.bririvia.Model.BaseBean;
import com.bririvia.Model.SignList;

import rx.Subscriber;

class FilteredSignListCallback extends HttpCallback {

    final FilteredSignListRequest request;
    final Subscriber subscriber;

    FilteredSignListCallback(FilteredSignListRequest request, Subscriber subscriber) {
        this.request = request;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int errorNo, String response) {
        try {
            // If the body cannot be read as BaseBean, or its message is empty, the raw response is
            // used as the error text.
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
            // A body that Gson cannot map to SignList makes the catch send onError with the raw
            // response instead of emitting a list.
            SignList signList = new Gson().fromJson(response, SignList.class);
            subscriber.onNext(signList);
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(new Throwable(response));
        }
    }
}
