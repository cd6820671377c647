/*
 * OnSubscribe that, when subscribed, requests the roster list for one child and hands the reply to
 * a RosterListCallback built for the subscriber.
 */
package com.bririvia.b.roster;

import com.utils.http.HttpCallback;
import com.utils.net.HttpClient;
import com.bririvia.Model.RosterList;

import rx.Observable;
import rx.Subscriber;

class ChildRosterListFetcher implements Observable.OnSubscribe {

    final ChildRosterListRepository repository;

    final String childId;

    ChildRosterListFetcher(ChildRosterListRepository repository,String childId) {
        this.repository = repository;
        this.childId = childId;
    }

    @Override
    public void call(Object subscriber) {
        fetch((Subscriber<? super RosterList>) subscriber);
    }

    public void fetch(final Subscriber<? super RosterList> subscriber) {

        HttpCallback httpCallback = new RosterListCallback(this,subscriber);

        try {
            // The id is appended unencoded; for example, child 7 gives /roster/child/list/7.
            String uri = "/roster/child/list/"+childId;
            HttpClient.getInstance().get(uri, httpCallback);
        } catch (Exception e) {
            // Exceptions while building or sending go to onFailure with status 0.
            httpCallback.onFailure(0,e.toString());
        }
    }
}
