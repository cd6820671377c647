/*
 * On subscription, issues the publish GET for one feedback id and routes the response through a
 * FeedBackPublishCallback.
 */
package com.bririvia.organization.feedback.api;

import com.utils.client.HttpClient;
import com.utils.http.HttpCallback;

import rx.Observable;
import rx.Subscriber;

class FeedBackPublishSubscriber implements Observable.OnSubscribe<String>{

    final FeedBackPublishRequest owner;
    final String feedbackId;

    FeedBackPublishSubscriber(FeedBackPublishRequest owner, String feedbackId){
        this.owner = owner;
        this.feedbackId = feedbackId;
    }

    @Override
    public void call(Subscriber<? super String> subscriber) {
        HttpCallback callback = new FeedBackPublishCallback(this, subscriber);
        // For feedbackId "9" the path is /wtFeedback/publish/9. A null id becomes the text null in
        // the path.
        String url = "/wtFeedback/publish/" + feedbackId;
        try {
            HttpClient.getInstance().get(url, callback);
        }catch (Exception e){
            callback.onFailure(0, e.toString());
        }
    }
}
