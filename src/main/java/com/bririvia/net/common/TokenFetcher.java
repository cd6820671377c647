/*
 * Rx OnSubscribe that starts a GET of /qn/token when subscribed and hands the reply to a new
 * TokenCallback bound to that subscriber.
 */
package com.bririvia.net.common;

import com.utils.http.HttpCallback;
import com.utils.net.HttpClient;
import com.bririvia.Model.QinNiuYunToken;

import rx.Observable;
import rx.Subscriber;

class TokenFetcher implements Observable.OnSubscribe{
    final TokenRepository repository;

    TokenFetcher(TokenRepository repository) {
        this.repository = repository;
    }

    @Override
    public void call(Object subscriber) {
        fetch((Subscriber<? super QinNiuYunToken>) subscriber);
    }

    public void fetch(final Subscriber<? super QinNiuYunToken> subscriber){
        final HttpCallback callback = new TokenCallback(this, subscriber);

        try {
            HttpClient.getInstance().get("/qn/token", callback);
        } catch (Exception e) {
            // Exceptions thrown while starting the request reach onFailure with status 0, so the
            // subscriber still receives onError instead of waiting forever.
            callback.onFailure(0, e.toString());
        }
    }
}
