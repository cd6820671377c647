/*
 * Sends a delete for one friend group when subscribed. The id is placed in the request path, and
 * the response is handed to a FriendGroupDeleteCallback bound to the subscriber.
 */
package com.bririvia.friendgroup.remote;

import rx.Observable;
import rx.Subscriber;

import com.utils.client.HttpClient;

class FriendGroupDeleteObservable implements Observable.OnSubscribe<String> {

    /*package*/ final FriendGroupDeleteApiImpl owner;
    /*package*/ final String friendGroupId;

    /*package*/ FriendGroupDeleteObservable(FriendGroupDeleteApiImpl owner, String friendGroupId) {
        this.owner = owner;
        this.friendGroupId = friendGroupId;
    }

    @Override
    public void call(Subscriber<? super String> subscriber) {
        execute(subscriber);
    }

    public void execute(Subscriber<? super String> subscriber) {
        FriendGroupDeleteCallback callback = new FriendGroupDeleteCallback(this, subscriber);
        // The id is appended as is: id 42 gives /eliteService/del/42, and a null id becomes the
        // text "null" in the path.
        String uri = "/eliteService/del/" + friendGroupId;
        try {
            HttpClient.getInstance().request(uri, "", null, callback);
        } catch (Exception e) {
            // Any exception from request is turned into onFailure with code 0, so the subscriber
            // is still told.
            callback.onFailure(0, e.toString());
        }
    }
}
