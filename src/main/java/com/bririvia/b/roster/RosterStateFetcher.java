/*
 * OnSubscribe that, when subscribed, sends a GET that sets a roster's state and lets
 * RosterStateCallback notify the subscriber.
 */
package com.bririvia.b.roster;

import com.utils.http.HttpCallback;
import com.utils.net.HttpClient;

import rx.Observable;
import rx.Subscriber;

class RosterStateFetcher implements Observable.OnSubscribe {

    final RosterStateRepository repository;
    final String rosterId;
    final String state;

    RosterStateFetcher(RosterStateRepository repository, String rosterId, String state) {
        this.repository = repository;
        this.rosterId = rosterId;
        this.state = state;
    }

    @Override
    public void call(Object subscriber) {
        fetch((Subscriber<? super String>) subscriber);
    }

    public void fetch(Subscriber<? super String> subscriber) {
        HttpCallback httpCallback = new RosterStateCallback(this,subscriber);
        // Both values go into the path unencoded; for example, id r1 and state 2 give
        // /roster/updateRosterState/id/r1/state/2.
        String uri = "/roster/updateRosterState/id/"+rosterId+"/state/"+state;
        try {
            HttpClient.getInstance().get(uri, httpCallback);
        } catch (Exception e) {
            // Send-time exceptions are reported through onFailure with status 0.
            httpCallback.onFailure(0,e.toString());
        }

    }
}
