/*
 * When subscribed, issues a GET whose path carries the id and state, and lets UpdateStateCallback
 * emit the body or an error.
 */
package com.bririvia.roster;

import rx.Observable;
import rx.Subscriber;

import com.utils.net.HttpClient;
import com.utils.http.HttpCallback;

class UpdateStateOnSubscribe implements Observable.OnSubscribe {

    final UpdateStateServiceImpl service;

    final String id;

    final String state;

    UpdateStateOnSubscribe(UpdateStateServiceImpl service, String id, String state) {
        this.service = service;
        this.id = id;
        this.state = state;
    }

    @Override
    public void call(Object o) {
        request((Subscriber) o);
    }

    public void request(Subscriber<? super String> subscriber) {

        final HttpCallback callback = new UpdateStateCallback(this, subscriber);

        try {

            // Both values are put into the path as given: for example, id "12" and state "1" give
            // /userAndInstituioService/updateState/id/12/state/1, with no request body.
            HttpClient.getInstance().get("/userAndInstituioService/updateState/id/" + id + "/state/" + state, callback);

        } catch (final Exception e) {

            // An exception while sending reaches the subscriber as onError, with status 0.
            callback.onFailure(0, e.toString());
        }
    }
}
