/*
 * On subscription, issues a GET for the check on one id and feeds the result to a
 * FeedBackAllFeedbackCallback.
 */
package com.bririvia.organization.feedback.api;

import com.utils.client.HttpClient;
import com.utils.http.HttpCallback;

import rx.Observable;
import rx.Subscriber;

class FeedBackAllFeedbackSubscriber implements Observable.OnSubscribe<Boolean> {

    final FeedBackAllFeedbackRequest owner;
    final String targetId;

    FeedBackAllFeedbackSubscriber(FeedBackAllFeedbackRequest owner, String targetId){
        this.owner = owner;
        this.targetId = targetId;
    }

    @Override
    public void call(Subscriber<? super Boolean> subscriber) {
        HttpCallback callback = new FeedBackAllFeedbackCallback(this, subscriber);
        // For targetId "42" the path is /wtFeedback/isAllFeedback/42.
        String url = "/wtFeedback/isAllFeedback/" + targetId;
        try {
            HttpClient.getInstance().get(url, callback);
        }catch (Exception e){
            // A client exception is reported with code 0 through the same callback, so it reaches
            // the subscriber as an error.
            callback.onFailure(0, e.toString());
        }
    }
}
