package com.bririvia.expire;

import com.utils.callback.RequestCallback;

import rx.Subscriber;

/**
 * Adapts Rx signals to RequestCallback: the value goes to onSuccess, completion to onFinish, and
 * an error's toString to onFailure.
 */
class ExpireAddSubscriber extends Subscriber<String> {
    final ExpireAddServiceImpl owner;
    final RequestCallback callback;

    ExpireAddSubscriber(ExpireAddServiceImpl owner, RequestCallback callback) {
        this.owner = owner;
        this.callback = callback;

    }

    /**
     * @param Boolean 网络返回的信息
     */
    public void deliver(String Boolean) {
        callback.onSuccess(Boolean);
    }

    @Override
    public void onCompleted() {
        callback.onFinish();

    }

    @Override
    public void onError(Throwable e) {
        // toString includes the Throwable class name in front of the message.
        callback.onFailure(e.toString());
    }

    @Override
    public void onNext(String resourceInfoList) {
        deliver(resourceInfoList);
    }
}
