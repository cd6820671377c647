/*
 * Sends a delete for one reply when subscribed. Both ids go into the request path, and the
 * response goes to a ReplyDeleteCallback for the subscriber.
 */
package com.bririvia.friendgroup.remote;

import rx.Observable;
import rx.Subscriber;

import com.utils.client.HttpClient;

class ReplyDeleteObservable implements Observable.OnSubscribe<String> {

    /*package*/ final ReplyDeleteApiImpl owner;
    /*package*/ final String replyId;
    /*package*/ final String eliteId;

    /*package*/ ReplyDeleteObservable(ReplyDeleteApiImpl owner, String replyId, String eliteId) {
        this.owner = owner;
        this.replyId = replyId;
        this.eliteId = eliteId;
    }

    @Override
    public void call(Subscriber<? super String> subscriber) {
        execute(subscriber);
    }

    public void execute(Subscriber<? super String> subscriber) {
        ReplyDeleteCallback callback = new ReplyDeleteCallback(this, subscriber);
        // Ids are concatenated without encoding. Reply 7 on entry 3 gives
        // /eliteReplyService/del/7/elite/3, and a null id appears as the text "null".
        String uri = "/eliteReplyService/del/" + replyId + "/elite/" + eliteId;
        try {
            HttpClient.getInstance().request(uri, "", null, callback);
        } catch (Exception e) {
            // An exception from request is routed to onFailure with code 0, so the subscriber
            // still receives onError.
            callback.onFailure(0, e.toString());
        }
    }
}
