/*
 * OnSubscribe that requests a parent's roster list when subscribed and lets
 * ParentRosterListCallback feed the subscriber.
 */
package com.bririvia.b.roster;

import com.utils.http.HttpCallback;
import com.utils.net.HttpClient;
import com.bririvia.Model.RosterList;

import rx.Observable;
import rx.Subscriber;

class ParentRosterListFetcher implements Observable.OnSubscribe {

    final ParentRosterListRepository repository;

    final String userId;

    ParentRosterListFetcher(ParentRosterListRepository repository,String userId) {
        this.repository = repository;
        this.userId = userId;
    }

    @Override
    public void call(Object subscriber) {
        fetch((Subscriber<? super RosterList>) subscriber);
    }

    public void fetch(final Subscriber<? super RosterList> subscriber) {

        HttpCallback httpCallback = new ParentRosterListCallback(this,subscriber);

        try {
            // userId is appended unencoded; for example, u1 gives /roster/parent/list/u1.
            String uri = "/roster/parent/list/" + userId;
            HttpClient.getInstance().get(uri, httpCallback);
        } catch (Exception e) {
            // Exceptions while sending are reported through onFailure with status 0, so the
            // subscriber still terminates.
            httpCallback.onFailure(0,e.toString());
        }
    }
}
