/*
 * Posts a Tags object to the save endpoint when subscribed, and routes the response through
 * TagSaveCallback.
 */
package com.bririvia.tag;

import com.utils.net.HttpClient;
import com.utils.http.HttpCallback;
import com.bririvia.Model.Tags;

import rx.Observable;
import rx.Subscriber;

/**
 * 保存标签Fetcher
 */

class TagSaveFetcher implements Observable.OnSubscribe {
    final TagRepository repository;
    final Tags tags;

    TagSaveFetcher(TagRepository repository, Tags tags) {
        this.repository = repository;
        this.tags = tags;
    }

    public void doRequest(Subscriber<? super String> callback) {

        HttpCallback httpCallback = new TagSaveCallback(this, callback);
        try {
            String path = "/tag/addorUpdate";
            // The body is whatever Tags.toString() yields. A null tags throws inside the try and
            // so surfaces as onError.
            HttpClient.getInstance().post(path,tags.toString(),httpCallback);
        } catch (Exception e) {
            httpCallback.onFailure(0,e.toString());
        }
    }

    /**
     * Observable.create supplies a raw subscriber, which is cast to the String type that
     * TagSaveCallback emits.
     */
    @Override
    public void call(Object subscriber) {
        doRequest((Subscriber<? super String>) subscriber);
    }
}
