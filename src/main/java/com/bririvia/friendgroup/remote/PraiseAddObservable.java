/*
 * Posts a user id and an entry id as JSON to /elitePraiseService/add when subscribed. The reply is
 * routed through a PraiseAddCallback bound to the subscriber.
 */
package com.bririvia.friendgroup.remote;

import com.bririvia.wutopon.friendgroup.model.FriendGroupEntity;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

import com.android.appcommonlib.util.log.Logger;
import com.utils.client.HttpClient;

class PraiseAddObservable implements Observable.OnSubscribe<FriendGroupEntity.PraiseModel> {

    /*package*/ final PraiseAddApiImpl owner;
    /*package*/ final String userId;
    /*package*/ final String eliteId;

    /*package*/ PraiseAddObservable(PraiseAddApiImpl owner, String userId, String eliteId) {
        this.owner = owner;
        this.userId = userId;
        this.eliteId = eliteId;
    }

    @Override
    public void call(Subscriber<? super FriendGroupEntity.PraiseModel> subscriber) {
        execute(subscriber);
    }

    public void execute(Subscriber<? super FriendGroupEntity.PraiseModel> subscriber) {
        PraiseAddCallback callback = new PraiseAddCallback(this, subscriber);
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            // Android's JSONObject.put with a null value removes the key, so a null userId or
            // eliteId produces a body without that field rather than a JSON null.
            jsonObject.put("user_id", userId);
            jsonObject.put("elite_id", eliteId);
            Logger.debug("devuser", "addFriendParise() user_id:" + userId + " , elite_id:" + eliteId);
            HttpClient.getInstance().post("/elitePraiseService/add", jsonObject.toString(), callback);
        } catch (Exception e) {
            // Errors thrown while building or posting the body are passed to onFailure with code
            // 0, so they surface as onError.
            callback.onFailure(0, e.toString());
        }
    }
}
