/*
 * Requests one expiry record on subscribe. It appends expireId to the path and sends an empty JSON
 * object, and ExpireTimeCallback parses the reply into ExpireTimeInfo.
 */
package com.bririvia.expire;

import com.bririvia.Model.ExpireTimeInfo;

import rx.Observable;
import rx.Subscriber;

import com.utils.client.HttpClient;
import com.utils.http.HttpCallback;

class ExpireTimeOnSubscribe implements Observable.OnSubscribe<ExpireTimeInfo> {
    final ExpireTimeServiceImpl owner;
    final String expireId;


    ExpireTimeOnSubscribe(ExpireTimeServiceImpl owner, String expireId) {
        this.owner = owner;
        this.expireId = expireId;
    }

    public void execute(Subscriber<? super ExpireTimeInfo> subscriber) {
        HttpCallback httpCallback = new ExpireTimeCallback(this, subscriber);
        String actionUrl = "/expireManagement/expire/" + expireId;
        try {
            HttpClient.getInstance().request(actionUrl, "{}", httpCallback);
        } catch (Exception e) {
            // A send exception reaches the subscriber as onError, with code 0, through the
            // callback's failure path.
            httpCallback.onFailure(0, e.toString());
        }
    }

    @Override
    public void call(Subscriber<? super ExpireTimeInfo> t) {
        execute(t);
    }

}
