/*
 * Relays the expiry-reminder reply. The success body is passed through unchanged as one String,
 * followed by completion. A failure body is read as a BaseBean whose non-empty message, or else
 * the raw body, becomes the error.
 */
package com.bririvia.expire;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.bririvia.Model.BaseBean;

import rx.Subscriber;

import com.utils.http.HttpCallback;

class ExpireRemindCallback extends HttpCallback {
    final ExpireRemindOnSubscribe owner;
    final Subscriber subscriber;

    ExpireRemindCallback(ExpireRemindOnSubscribe owner, Subscriber subscriber) {
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int code, String errorResponse) {
        // The status code is not consulted; only the body decides the error text.
        try {
            BaseBean bean = new Gson().fromJson(errorResponse, BaseBean.class);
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
