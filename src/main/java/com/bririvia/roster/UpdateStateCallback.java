/*
 * Maps the state-update GET's HTTP outcome onto the subscriber: a success emits the body string
 * and then completes, and a failure becomes onError.
 */
package com.bririvia.roster;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.bririvia.Model.BaseBean;
import com.utils.http.HttpCallback;

import rx.Subscriber;

class UpdateStateCallback extends HttpCallback {

    final UpdateStateOnSubscribe owner;

    final Subscriber subscriber;

    UpdateStateCallback(UpdateStateOnSubscribe owner, Subscriber subscriber) {
        super();
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int statusCode, String body) {
        try {

            // The error text is the body's message field when it is non-empty, and otherwise the
            // raw body.
            BaseBean baseBean = new Gson().fromJson(body, BaseBean.class);

            if (baseBean != null && !TextUtils.isEmpty(baseBean.message)) {

                this.subscriber.onError(new Throwable(baseBean.message));

            } else {

                this.subscriber.onError(new Throwable(body));

            }
        } catch (final Exception e) {

            // A body Gson cannot parse as a BaseBean, such as exception text with status 0, is
            // passed through unchanged.
            this.subscriber.onError(new Throwable(body));

        }
    }

    @Override
    public void onSuccess(String body) {
        subscriber.onNext(body);
        subscriber.onCompleted();
    }
}
