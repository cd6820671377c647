/*
 * Rx OnSubscribe that starts a GET of /common/getCommonList when subscribed and routes the reply
 * through a new CommonCallback bound to that subscriber.
 */
package com.bririvia.net.common;

import com.utils.http.HttpCallback;
import com.utils.net.HttpClient;
import com.bririvia.Model.CommonInfo;

import rx.Observable;
import rx.Subscriber;

class CommonFetcher implements Observable.OnSubscribe{
    final CommonRepository repository;

    CommonFetcher(CommonRepository repository) {
        this.repository = repository;
    }

    @Override
    public void call(Object subscriber) {
        fetch((Subscriber<? super CommonInfo>) subscriber);
    }

    public void fetch(final Subscriber<? super CommonInfo> subscriber){
        final HttpCallback callback = new CommonCallback(this, subscriber);

        try {
            HttpClient.getInstance().get("/common/getCommonList", callback);
        } catch (Exception e) {
            // Exceptions thrown while starting the request go to onFailure with status 0, so the
            // subscriber still receives onError instead of waiting forever.
            callback.onFailure(0, e.toString());
        }
    }
}
