/*
 * Maps the HTTP client's callbacks for a praise request onto a subscriber. A success body becomes
 * a PraiseModel followed by completion, and failures end in one onError.
 */
package com.bririvia.friendgroup.remote;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.bririvia.Model.BaseBean;
import com.bririvia.wutopon.friendgroup.model.FriendGroupEntity;

import rx.Subscriber;

import com.utils.http.HttpCallback;

class PraiseAddCallback extends HttpCallback{

    /*package*/ final PraiseAddObservable owner;
    /*package*/ final Subscriber subscriber;

    /*package*/ PraiseAddCallback(PraiseAddObservable owner, Subscriber subscriber) {
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int i, String s) {
        try {
            Gson gson = new Gson();
            // A readable message in a JSON error body replaces the raw text. Anything else,
            // including a Gson parse exception, falls back to the body string.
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
            // Parse exceptions skip onNext and go straight to onError, so the subscriber never
            // sees both an item and an error.
            FriendGroupEntity.PraiseModel praiseModel = gson.fromJson(s, FriendGroupEntity.PraiseModel.class);

            subscriber.onNext(praiseModel);
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(e);
        }
    }
}
