/*
 * Rx OnSubscribe that POSTs an empty body to /contact/parent/list/del/ plus its itemId and lets a
 * ParentDeleteCallback handle the outcome.
 */
package com.bririvia.net.contact;

import com.utils.http.HttpCallback;
import com.utils.net.HttpClient;

import rx.Observable;
import rx.Subscriber;

class ParentDeleteFetcher implements Observable.OnSubscribe{
    final ParentDeleteRepository repository;
    final String itemId;

    ParentDeleteFetcher(ParentDeleteRepository repository, String itemId) {
        this.repository = repository;
        this.itemId = itemId;
    }

    @Override
    public void call(Object subscriber) {
        fetch((Subscriber<? super String>) subscriber);
    }

    public void fetch(final Subscriber<? super String> subscriber){
        final HttpCallback callback = new ParentDeleteCallback(this, subscriber);
        // Plain concatenation: an itemId of "42" gives /contact/parent/list/del/42, and a null
        // itemId appends the text null.
        String url = "/contact/parent/list/del/" + itemId;

        try {
            HttpClient.getInstance().post(url, "", callback);
        } catch (Exception e) {
            // Exceptions thrown while starting the POST reach onFailure with status 0.
            callback.onFailure(0, e.toString());
        }
    }
}
