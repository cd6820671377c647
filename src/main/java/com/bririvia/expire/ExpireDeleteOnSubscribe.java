/*
 * Issues the delete request on subscribe. It addresses the record by appending expireId to the
 * path and sends an empty JSON object as the body.
 */
package com.bririvia.expire;

import rx.Observable;
import rx.Subscriber;

import com.utils.client.HttpClient;
import com.utils.http.HttpCallback;

class ExpireDeleteOnSubscribe implements Observable.OnSubscribe<String> {
    final ExpireDeleteServiceImpl owner;
    final String expireId;


    ExpireDeleteOnSubscribe(ExpireDeleteServiceImpl owner, String expireId) {
        this.owner = owner;
        this.expireId = expireId;
    }

    public void execute(Subscriber<? super String> subscriber) {
        HttpCallback httpCallback = new ExpireDeleteCallback(this, subscriber);
        // The id is concatenated as it is, so a null id yields the path segment "null".
        String actionUrl = "/expireManagement/delete/" + expireId;
        try {
            // ExpireDeleteCallback handles the reply.
            HttpClient.getInstance().request(actionUrl, "{}", httpCallback);
        } catch (Exception e) {
            httpCallback.onFailure(0, e.toString());
        }
    }

    @Override
    public void call(Subscriber<? super String> t) {
        execute(t);
    }

}
