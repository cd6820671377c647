/*
 * Forwards Rx signals to a RequestCallback, passing the reply to onSuccess and completion to
 * onFinish.
 */
package com.bririvia.expire;

import android.text.TextUtils;

import com.utils.callback.RequestCallback;

import rx.Subscriber;

class ExpireRemindSubscriber extends Subscriber<String> {
    final ExpireRemindServiceImpl owner;
    final RequestCallback callback;

    ExpireRemindSubscriber(ExpireRemindServiceImpl owner, RequestCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    /**
     * @param response 网络返回的信息
     */
    public void deliver(String response) {
        callback.onSuccess(response);
    }

    @Override
    public void onCompleted() {
        callback.onFinish();
    }

    @Override
    public void onError(Throwable e) {
        // Only the message is passed, not toString. An error built from "expired" yields
        // "expired", and a null error or an empty message yields an empty string.
        callback.onFailure(null != e && !TextUtils.isEmpty(e.getMessage()) ? e.getMessage() : "");
    }

    @Override
    public void onNext(String response) {
        deliver(response);
    }
}
