/*
 * Adapts Rx events to a RequestCallback: a value becomes onSuccess, completion becomes onFinish
 * and an error becomes onFailure.
 */
package com.bririvia.roster;

import android.text.TextUtils;

import com.utils.callback.RequestCallback;

import rx.Subscriber;

class AddOrUpdateSubscriber extends Subscriber {

    final AddOrUpdateServiceImpl service;

    final RequestCallback callback;

    AddOrUpdateSubscriber(AddOrUpdateServiceImpl service, RequestCallback callback) {
        super();
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onCompleted() {
        // Rx never calls onCompleted after onError, so a failed request gets onFailure but no
        // onFinish.
        callback.onFinish();
    }

    @Override
    public void onError(Throwable throwable) {
        // A null throwable, or one with an empty message, is reported as "".
        callback.onFailure(throwable != null && !TextUtils.isEmpty(throwable.getMessage()) ? throwable.getMessage() : "");
    }

    @Override
    public void onNext(Object o) {
        // The cast holds because AddOrUpdateCallback only emits the response body string.
        deliver((String) o);
    }

    public void deliver(String body) {
        callback.onSuccess(body);
    }
}
