/*
 * Turns the HTTP client's success and failure callbacks for an add request into Rx notifications.
 * A success body becomes a FriendGroupEntity followed by completion. Any failure ends in exactly
 * one onError.
 */
package com.bririvia.friendgroup.remote;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.bririvia.Model.BaseBean;
import com.bririvia.wutopon.friendgroup.model.FriendGroupEntity;

import rx.Subscriber;

import com.utils.http.HttpCallback;

class FriendGroupAddCallback extends HttpCallback{

    /*package*/ final FriendGroupAddObservable owner;
    /*package*/ final Subscriber subscriber;

    /*package*/ FriendGroupAddCallback(FriendGroupAddObservable owner, Subscriber subscriber) {
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int i, String s) {
        try {
            Gson gson = new Gson();
            // The failure body is first read as a BaseBean so the server's message can be shown
            // instead of raw text. If Gson throws, for example on a non-JSON body, the catch below
            // falls back to the raw string.
            BaseBean baseBean = gson.fromJson(s, BaseBean.class);
            if (baseBean != null && !TextUtils.isEmpty(baseBean.message)) {
                subscriber.onError(new Throwable(baseBean.message));
            } else {
                subscriber.onError(new Throwable(s));
            }
        } catch (Exception e) {
            subscriber.onError(new Throwable(s));
        }
    }

    @Override
    public void onSuccess(String s) {
        try {
            Gson gson = new Gson();
            // Gson returns null for an empty body, and that null is passed to onNext as is. Only a
            // thrown parse exception skips onNext and goes to onError.
            FriendGroupEntity friendGroupEntity = gson.fromJson(s, FriendGroupEntity.class);

            subscriber.onNext(friendGroupEntity);
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(e);
        }
    }
}
