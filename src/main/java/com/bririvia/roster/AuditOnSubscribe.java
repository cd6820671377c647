/*
 * When subscribed, posts the roster to the audit endpoint and lets AuditCallback emit the response
 * body or an error.
 */
package com.bririvia.roster;

import com.bririvia.Model.Roster;

import rx.Observable;
import rx.Subscriber;

import com.utils.net.HttpClient;
import com.utils.http.HttpCallback;

class AuditOnSubscribe implements Observable.OnSubscribe {

    final AuditServiceImpl service;

    final Roster roster;

    AuditOnSubscribe(AuditServiceImpl service, Roster roster) {
        this.service = service;
        this.roster = roster;
    }

    @Override
    public void call(Object o) {
        request((Subscriber) o);
    }

    public void request(Subscriber<? super String> subscriber) {

        final HttpCallback callback = new AuditCallback(this, subscriber);

        try {

            // The body sent is whatever Roster.toString() returns; no JSON is built here.
            HttpClient.getInstance().post("/childApply/auditChildApply", roster.toString(), callback);

        } catch (final Exception e) {

            // Send errors reach the subscriber as onError, with status 0.
            callback.onFailure(0, e.toString());
        }
    }
}
