/*
 * Maps the audit post's HTTP outcome onto the subscriber: a success emits the body string and then
 * completes, and a failure becomes onError.
 */
package com.bririvia.roster;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.bririvia.Model.BaseBean;
import com.utils.http.HttpCallback;

import rx.Subscriber;

class AuditCallback extends HttpCallback {

    final AuditOnSubscribe owner;

    final Subscriber subscriber;

    AuditCallback(AuditOnSubscribe owner, Subscriber subscriber) {
        super();
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int statusCode, String body) {
        try {

            // The status code is ignored, and a non-empty message field in the body is preferred
            // as the error text.
            BaseBean baseBean = new Gson().fromJson(body, BaseBean.class);

            if (baseBean != null && !TextUtils.isEmpty(baseBean.message)) {

                this.subscriber.onError(new Throwable(baseBean.message));

            } else {

                this.subscriber.onError(new Throwable(body));

            }
        } catch (final Exception e) {

            // A body that is not a readable BaseBean, such as exception text passed in by
            // AuditOnSubscribe, falls back to the raw body.
            this.subscriber.onError(new Throwable(body));

        }
    }

    @Override
    public void onSuccess(String body) {
        subscriber.onNext(body);
        subscriber.onCompleted();
    }
}
