/*
 * Relays the delete-expiry reply. The success body is emitted as one String and then completion is
 * signalled. For a failure body, the BaseBean message, or else the raw body, becomes the error.
 */
package com.bririvia.expire;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.bririvia.Model.BaseBean;

import rx.Subscriber;

import com.utils.http.HttpCallback;

class ExpireDeleteCallback extends HttpCallback {
    final ExpireDeleteOnSubscribe owner;
    final Subscriber subscriber;

    ExpireDeleteCallback(ExpireDeleteOnSubscribe owner, Subscriber subscriber) {
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int code, String errorResponse) {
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
        // Only the subscriber calls sit in this try, so the catch handles exceptions they throw.
        // It prints the trace and signals onError with the response.
        try {
            subscriber.onNext(response);
            subscriber.onCompleted();
        } catch (Exception e) {
            e.printStackTrace();
            subscriber.onError(new Throwable(response));
        }
    }
}
