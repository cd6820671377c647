/*
 * OnSubscribe body that runs once per subscription on the scheduler chosen by
 * FriendGroupAddApiImpl. It posts content, unchanged, as the request body to /eliteService/add.
 * The outcome goes to a FriendGroupAddCallback bound to the same subscriber.
 */
package com.bririvia.friendgroup.remote;

import com.bririvia.wutopon.friendgroup.model.FriendGroupEntity;

import rx.Observable;
import rx.Subscriber;

import com.android.appcommonlib.util.log.Logger;
import com.utils.client.HttpClient;

class FriendGroupAddObservable implements Observable.OnSubscribe<FriendGroupEntity> {

    /*package*/ final FriendGroupAddApiImpl owner;
    /*package*/ final String content;

    /*package*/ FriendGroupAddObservable(FriendGroupAddApiImpl owner, String content) {
        this.owner = owner;
        this.content = content;
    }

    @Override
    public void call(Subscriber<? super FriendGroupEntity> subscriber) {
        execute(subscriber);
    }

    public void execute(Subscriber<? super FriendGroupEntity> subscriber) {
        FriendGroupAddCallback callback = new FriendGroupAddCallback(this, subscriber);
        try {
            Logger.log("devuser", "addFriendGroupEntity :" + content);
            // If post throws synchronously, its text is routed through onFailure with code 0, so
            // the subscriber still gets onError rather than an uncaught exception.
            HttpClient.getInstance().post("/eliteService/add",  content, callback);
        } catch (Exception e) {
            callback.onFailure(0, e.toString());
        }
    }
}
