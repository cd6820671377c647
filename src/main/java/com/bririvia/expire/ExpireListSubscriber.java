/*
 * Bridges Rx signals to a RequestCallback: the list goes to onSuccess, completion goes to
 * onFinish, and errors go to onFailure.
 */
package com.bririvia.expire;

import com.bririvia.Model.ExpireList;

import com.utils.callback.RequestCallback;

import rx.Subscriber;

class ExpireListSubscriber extends Subscriber<ExpireList> {
    final ExpireListServiceImpl owner;
    final RequestCallback callback;

    ExpireListSubscriber(ExpireListServiceImpl owner, RequestCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    /**
     * @param expireList 网络返回的信息
     */
    public void deliver(ExpireList expireList) {
        callback.onSuccess(expireList);
    }

    @Override
    public void onCompleted() {
        callback.onFinish();
    }

    @Override
    public void onError(Throwable e) {
        // toString includes the class name, so an error message "x" arrives as
        // "java.lang.Throwable: x".
        callback.onFailure(e.toString());

    }

    @Override
    public void onNext(ExpireList expireList) {
        deliver(expireList);
    }
}
