/*
 * Rx OnSubscribe that starts a GET of /appVersion/update when subscribed and hands the reply to a
 * new VersionCallback bound to that subscriber.
 */
package com.bririvia.net.common;

import com.utils.http.HttpCallback;
import com.utils.net.HttpClient;
import com.bririvia.Model.VersionInfo;

import rx.Observable;
import rx.Subscriber;

class VersionFetcher implements Observable.OnSubscribe{
    final VersionRepository repository;

    VersionFetcher(VersionRepository repository) {
        this.repository = repository;
    }

    @Override
    public void call(Object subscriber) {
        fetch((Subscriber<? super VersionInfo>) subscriber);
    }

    public void fetch(final Subscriber<? super VersionInfo> subscriber){
        final HttpCallback callback = new VersionCallback(this, subscriber);

        try {
            HttpClient.getInstance().get("/appVersion/update", callback);
        } catch (Exception e) {
            // Exceptions thrown while starting the request reach onFailure with status 0, so the
            // subscriber still receives onError instead of waiting forever.
            callback.onFailure(0, e.toString());
        }
    }
}
