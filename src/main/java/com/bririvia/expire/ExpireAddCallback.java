/*
 * Relays the add-expiry reply to the subscriber. A success body is emitted unchanged as one
 * String, followed by completion. A failure body is read as a BaseBean whose non-empty message
 * becomes the error text, and the raw body is used otherwise.
 */
package com.bririvia.expire;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.bririvia.Model.BaseBean;

import rx.Subscriber;

import com.utils.http.HttpCallback;

class ExpireAddCallback extends HttpCallback {
    final ExpireAddOnSubscribe owner;
    final Subscriber subscriber;

    ExpireAddCallback(ExpireAddOnSubscribe owner, Subscriber subscriber) {
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int code, String errorResponse) {
        try {
            BaseBean bean = new Gson().fromJson(errorResponse, BaseBean.class);
            // TextUtils.isEmpty covers both a null and an empty message.
            if (bean != null && !TextUtils.isEmpty(bean.message)) {
                subscriber.onError(new Throwable(bean.message));
            } else {
                subscriber.onError(new Throwable(errorResponse));
            }
        } catch (Exception ex) {
            subscriber.onError(new Throwable(errorResponse));
        }
    }

    @Override
    public void onSuccess(String response) {
        subscriber.onNext(response);
        subscriber.onCompleted();
    }
}
