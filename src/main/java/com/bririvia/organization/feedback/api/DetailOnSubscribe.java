/*
 * Issues a GET for one feedback item when subscribed, with the id appended to the path, and hands
 * the reply to DetailCallback.
 */
package com.bririvia.organization.feedback.api;

import com.utils.net.HttpClient;
import com.utils.http.HttpCallback;
import com.bririvia.organization.feedback.model.FeedBackDetail;

import rx.Observable;
import rx.Subscriber;

class DetailOnSubscribe implements Observable.OnSubscribe<FeedBackDetail> {
    final FeedBackDetailApiImpl owner;
    final String detailId;

    DetailOnSubscribe(FeedBackDetailApiImpl owner, String detailId) {
        this.owner = owner;
        this.detailId = detailId;
    }
    @Override
    public void call(Subscriber<? super FeedBackDetail> subscriber) {
        HttpCallback httpCallback = new DetailCallback(this,subscriber);
        String url = "/wtFeedback/elite/"+detailId;
        try {
            HttpClient.getInstance().get(url,httpCallback);
        } catch (Exception e) {
            // Errors thrown while starting the request take the same path as server failures, with
            // status 0 and the exception text.
            httpCallback.onFailure(0,e.toString());
        }
    }
}
