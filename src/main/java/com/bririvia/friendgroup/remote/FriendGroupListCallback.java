/*
 * Maps the HTTP client's callbacks for the list request onto a subscriber. The body is parsed into
 * a list that is emitted once before completion, and failures become a single onError.
 */
package com.bririvia.friendgroup.remote;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.bririvia.Model.BaseBean;
import com.bririvia.wutopon.friendgroup.model.FriendGroupEntity;

import java.util.ArrayList;

import rx.Subscriber;

import com.utils.http.HttpCallback;

class FriendGroupListCallback extends HttpCallback{

    /*package*/ final FriendGroupListObservable owner;
    /*package*/ final Subscriber subscriber;

    /*package*/ FriendGroupListCallback(FriendGroupListObservable owner, Subscriber subscriber) {
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int i, String s) {
        try {
            Gson gson = new Gson();
            // The server's message is used when present. An unparsable or message-less failure
            // body is reported verbatim.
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
            // Turning the body into a list is left to FriendGroupEntity.getGsonList. Whatever it
            // returns is emitted, and any exception it throws goes to onError instead.
            ArrayList<FriendGroupEntity> friendGroupEntityList = FriendGroupEntity.getGsonList(s);

            subscriber.onNext(friendGroupEntityList);
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(e);
        }
    }
}
