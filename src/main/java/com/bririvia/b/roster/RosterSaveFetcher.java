/*
 * OnSubscribe that posts a roster to /roster/addorUpdate when subscribed and lets
 * RosterSaveCallback notify the subscriber.
 */
package com.bririvia.b.roster;

import com.utils.http.HttpCallback;
import com.utils.net.HttpClient;
import com.bririvia.Model.Roster;

import rx.Observable;
import rx.Subscriber;

class RosterSaveFetcher implements Observable.OnSubscribe {

    final RosterSaveRepository repository;
    final Roster roster;

    RosterSaveFetcher(RosterSaveRepository repository, Roster roster) {
        this.repository = repository;
        this.roster = roster;
    }

    @Override
    public void call(Object subscriber) {
        fetch((Subscriber<? super String>)subscriber);
    }

    public void fetch(final Subscriber<? super String> sub) {
        HttpCallback httpCallback = new RosterSaveCallback(this, sub);

        try {
            // The body is whatever Roster.toString() returns. A null roster throws here and is
            // reported through onFailure with status 0.
            HttpClient.getInstance().post("/roster/addorUpdate", roster.toString(),httpCallback);
        } catch (Exception e) {
            httpCallback.onFailure(0,e.toString());
        }
    }
}
