/*
 * Requests one institution's tag list when subscribed. call passes the subscriber to doRequest,
 * which posts the id as JSON and lets TagsListCallback handle the reply.
 */
package com.bririvia.tag;

import com.utils.net.HttpClient;
import com.utils.http.HttpCallback;
import com.bririvia.Model.TagsList;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

/**
 * 标签列表Fetcher
 */

class TagsListFetcher implements Observable.OnSubscribe {
    final TagsRepository repository;
    /**
     * TagsListCallback reads this back to stamp the parsed list.
     */
    final int institutionId;

    TagsListFetcher(TagsRepository repository, int institutionId) {
        this.repository = repository;
        this.institutionId = institutionId;
    }


    public void doRequest(Subscriber<? super TagsList> callback) {

        HttpCallback httpCallback = new TagsListCallback(this, callback);
        try {
            JSONObject jsonObject = new JSONObject();
            // For institutionId 7 the body is {"cm_institution_id":7}.
            jsonObject.put("cm_institution_id", institutionId);
            String path = "/tag/list";

            HttpClient.getInstance().post(path,jsonObject.toString(),httpCallback);
        } catch (Exception e) {
            // JSON or client exceptions become onError with code 0.
            httpCallback.onFailure(0,e.toString());
        }
    }

    @Override
    public void call(Object subscriber) {
        doRequest((Subscriber<? super TagsList>) subscriber);
    }
}
