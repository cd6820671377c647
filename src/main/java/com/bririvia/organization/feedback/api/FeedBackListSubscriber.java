/*
 * Posts the page request for feedback records when subscribed. The response is passed to a
 * FeedBackListCallback that emits a FeedBackList.
 */
package com.bririvia.organization.feedback.api;

import com.utils.client.HttpClient;
import com.utils.http.HttpCallback;
import com.bririvia.organization.feedback.model.FeedBackList;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

class FeedBackListSubscriber implements Observable.OnSubscribe<FeedBackList> {

    final FeedBackListRequest owner;
    final int page;
    final int size;

    FeedBackListSubscriber(FeedBackListRequest owner, int page, int size){
        this.owner = owner;
        this.page = page;
        this.size = size;
    }

    @Override
    public void call(Subscriber<? super FeedBackList> subscriber) {
        HttpCallback callback = new FeedBackListCallback(this, subscriber);
        String url = "/wtFeedback/list";

        try {
            // For page 1 and size 20 the posted body is {"page":1,"size":20}. Both values are sent
            // as numbers with no range check.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page", page);
            jsonObject.put("size", size);
            String params = jsonObject.toString();
            HttpClient.getInstance().post(url, params, callback);
        }catch (Exception e){
            // Exceptions from building the body or from the client are sent through the callback
            // with code 0.
            callback.onFailure(0, e.toString());
        }
    }
}
