/*
 * Maps the HTTP client's callbacks for a reply request onto a subscriber. A success body becomes a
 * ReplyModel followed by completion, and failures end in a single onError.
 */
package com.bririvia.friendgroup.remote;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.bririvia.Model.BaseBean;
import com.bririvia.wutopon.friendgroup.model.FriendGroupEntity;

import rx.Subscriber;

import com.utils.http.HttpCallback;

class ReplyAddCallback extends HttpCallback{

    /*package*/ final ReplyAddObservable owner;
    /*package*/ final Subscriber subscriber;

    /*package*/ ReplyAddCallback(ReplyAddObservable owner, Subscriber subscriber) {
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int i, String s) {
        try {
            Gson gson = new Gson();
            // The server's message field is used when the error body parses and has one. Otherwise
            // the raw text is passed on.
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
            // Any exception from Gson here goes to onError, and no item is emitted.
            FriendGroupEntity.ReplyModel replyModel = gson.fromJson(s, FriendGroupEntity.ReplyModel.class);

            subscriber.onNext(replyModel);
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(e);
        }
    }
}
