/*
 * Turns the HTTP outcome of the add-or-update post into Rx events on the subscriber passed in by
 * AddOrUpdateOnSubscribe. A success emits the raw body and then completes, and a failure becomes
 * onError.
 */
package com.bririvia.roster;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.bririvia.Model.BaseBean;
import com.utils.http.HttpCallback;

import rx.Subscriber;

class AddOrUpdateCallback extends HttpCallback {

    final AddOrUpdateOnSubscribe owner;

    final Subscriber subscriber;

    AddOrUpdateCallback(AddOrUpdateOnSubscribe owner, Subscriber subscriber) {
        super();
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int statusCode, String body) {
        // The status code is not used, so the error text comes only from the body.
        try {

            BaseBean baseBean = new Gson().fromJson(body, BaseBean.class);

            if (baseBean != null && !TextUtils.isEmpty(baseBean.message)) {

                subscriber.onError(new Throwable(baseBean.message));

            } else {

                subscriber.onError(new Throwable(body));

            }
        } catch (final Exception e) {

            // If Gson cannot read the body as a BaseBean, the raw body becomes the error text.
            subscriber.onError(new Throwable(body));

        }
    }

    @Override
    public void onSuccess(String body) {
        subscriber.onNext(body);
        subscriber.onCompleted();
    }
}
