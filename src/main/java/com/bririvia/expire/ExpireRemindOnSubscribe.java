/*
 * Sends the reminder request for one expiry record on subscribe. It puts expireId in the path and
 * an empty JSON object in the body, and ExpireRemindCallback handles the reply.
 */
package com.bririvia.expire;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

import com.utils.client.HttpClient;
import com.utils.http.HttpCallback;

class ExpireRemindOnSubscribe implements Observable.OnSubscribe<String> {
    final ExpireRemindServiceImpl owner;
    final String expireId;

    ExpireRemindOnSubscribe(ExpireRemindServiceImpl owner, String expireId) {
        this.owner = owner;
        this.expireId = expireId;
    }

    public void execute(Subscriber<? super String> subscriber) {
        HttpCallback httpCallback = new ExpireRemindCallback(this, subscriber);
        String actionUrl = "/expireManagement/remindExpire/" + expireId;
        try {
            // A new JSONObject serializes to "{}", the same body that the other id-addressed
            // requests send as a literal.
            JSONObject body = new JSONObject();
            HttpClient.getInstance().request(actionUrl, body.toString(), httpCallback);
        } catch (Exception e) {
            httpCallback.onFailure(0, e.toString());
        }
    }

    @Override
    public void call(Subscriber<? super String> t) {
        execute(t);
    }
}
