/*
 * OnSubscribe that, when subscribed, requests one child's roster and passes the reply to
 * RosterChildCallback.
 */
package com.bririvia.b.roster;

import com.utils.http.HttpCallback;
import com.utils.net.HttpClient;
import com.bririvia.Model.Roster;

import rx.Observable;
import rx.Subscriber;

class RosterChildFetcher implements Observable.OnSubscribe {

    final RosterChildRepository repository;

    final String childId;

    RosterChildFetcher(RosterChildRepository repository,String childId) {
        this.repository = repository;
        this.childId = childId;
    }

    @Override
    public void call(Object subscriber) {
        fetch((Subscriber<? super Roster>)subscriber);
    }

    public void fetch(final Subscriber<? super Roster> subscriber) {
        HttpCallback httpCallback = new RosterChildCallback(this,subscriber);

        try {
            // childId is appended unencoded; for example, 7 gives /roster/child/7.
            String uri = "/roster/child/"+childId;
            HttpClient.getInstance().get(uri,httpCallback);
        } catch (Exception e) {
            // Send-time exceptions go to onFailure with status 0, so the subscriber still receives
            // onError.
            httpCallback.onFailure(0,e.toString());
        }
    }

}
