/*
 * Sends the delete request for one tag when subscribed, and routes the reply through
 * TagDeleteCallback to the subscriber.
 */
package com.bririvia.tag;

import com.utils.net.HttpClient;
import com.utils.http.HttpCallback;

import rx.Observable;
import rx.Subscriber;

/**
 * 删除标签Fetcher
 */

class TagDeleteFetcher implements Observable.OnSubscribe {
    final TagDeleteRepository repository;
    final int tagId;

    TagDeleteFetcher(TagDeleteRepository repository, int tagId) {
        this.repository = repository;
        this.tagId = tagId;
    }


    public void doRequest(Subscriber<? super String> callback) {

        HttpCallback httpCallback = new TagDeleteCallback(this, callback);
        // The id goes into the path as-is, so tagId 42 gives "/tag/del/42"; no body is sent.
        String path = "/tag/del/" + tagId;
        try {
            HttpClient.getInstance().get(path,httpCallback);
        } catch (Exception e) {
            // Client exceptions reach the subscriber as onError with code 0.
            httpCallback.onFailure(0,e.toString());
        }
    }

    @Override
    public void call(Object subscriber) {
        doRequest((Subscriber<? super String>) subscriber);
    }
}
