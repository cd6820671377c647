/*
 * Posts user id, entry id and reply text as JSON to /eliteReplyService/add when subscribed. The
 * response is handed to a ReplyAddCallback for the same subscriber.
 */
package com.bririvia.friendgroup.remote;

import com.bririvia.wutopon.friendgroup.model.FriendGroupEntity;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

import com.utils.client.HttpClient;

class ReplyAddObservable implements Observable.OnSubscribe<FriendGroupEntity.ReplyModel> {

    /*package*/ final ReplyAddApiImpl owner;
    /*package*/ final String userId;
    /*package*/ final String eliteId;
    /*package*/ final String replyContent;

    /*package*/ ReplyAddObservable(ReplyAddApiImpl owner, String userId, String eliteId, String replyContent) {
        this.owner = owner;
        this.userId = userId;
        this.eliteId = eliteId;
        this.replyContent = replyContent;
    }

    @Override
    public void call(Subscriber<? super FriendGroupEntity.ReplyModel> subscriber) {
        execute(subscriber);
    }

    public void execute(Subscriber<? super FriendGroupEntity.ReplyModel> subscriber) {
        ReplyAddCallback callback = new ReplyAddCallback(this, subscriber);
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("user_id", userId);
            jsonObject.put("elite_id", eliteId);
            // The reply text is escaped by JSONObject.toString, so quotes or newlines in it keep
            // the body valid JSON.
            jsonObject.put("reply_content", replyContent);
            HttpClient.getInstance().post("/eliteReplyService/add", jsonObject.toString(), callback);
        } catch (Exception e) {
            // A failure to build or send the body becomes onFailure with code 0.
            callback.onFailure(0, e.toString());
        }
    }
}
