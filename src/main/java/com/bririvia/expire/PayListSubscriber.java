/*
 * Bridges Rx signals to a RequestCallback: the PayList goes to onSuccess, completion goes to
 * onFinish, and errors go to onFailure.
 */
package com.bririvia.expire;

import com.bririvia.Model.PayList;

import com.utils.callback.RequestCallback;

import rx.Subscriber;

class PayListSubscriber extends Subscriber<PayList> {
    final PayListServiceImpl owner;
    final RequestCallback callback;

    PayListSubscriber(PayListServiceImpl owner, RequestCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    /**
     * @param payList 网络返回的信息
     */
    public void deliver(PayList payList) {
        callback.onSuccess(payList);
    }

    @Override
    public void onCompleted() {
        callback.onFinish();
    }

    @Override
    public void onError(Throwable e) {
        // toString adds the class name, so an error "x" arrives as "java.lang.Throwable: x".
        callback.onFailure(e.toString());

    }

    @Override
    public void onNext(PayList payList) {
        deliver(payList);
    }
}
