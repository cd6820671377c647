/*
 * OnSubscribe that, when subscribed, posts a user id and a roster id as JSON to /child/add and
 * lets ChildAddCallback notify the subscriber.
 */
package com.bririvia.b.roster;

import com.utils.http.HttpCallback;
import com.utils.net.HttpClient;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

class ChildAddFetcher implements Observable.OnSubscribe {
    final ChildAddRepository repository;
    final String userId;
    final String rosterId;

    ChildAddFetcher(ChildAddRepository repository, String userId, String rosterId) {
        this.repository = repository;
        this.userId = userId;
        this.rosterId = rosterId;
    }

    @Override
    public void call(Object subscriber) {
        fetch((Subscriber<? super String>)subscriber);
    }

    public void fetch(final Subscriber<? super String> subscriber) {
        HttpCallback httpCallback = new ChildAddCallback(this,subscriber);

        try {
            // Builds a body such as {"user_id":"u1","roster_id":"r1"}. A null id removes its key
            // instead of sending null.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id",userId);
            jsonObject.put("roster_id",rosterId);
            String json = jsonObject.toString();
            HttpClient.getInstance().post("/child/add",json,httpCallback);
        } catch (Exception e) {
            // JSON or send errors are fed to onFailure with status 0, so the subscriber still
            // terminates.
            httpCallback.onFailure(0,e.toString());
        }
    }
}
