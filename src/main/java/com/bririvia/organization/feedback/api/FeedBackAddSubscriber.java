/*
 * Posts one FeedBackDetail to the add endpoint when the Observable is subscribed.
 * RxHelper.createCallback builds the callback that turns the response into a FeedBackDetail for
 * the subscriber.
 */
package com.bririvia.organization.feedback.api;

import com.utils.client.HttpClient;
import com.utils.http.HttpCallback;
import com.utils.rx.RxHelper;
import com.bririvia.organization.feedback.model.FeedBackDetail;

import rx.Observable;
import rx.Subscriber;

class FeedBackAddSubscriber implements Observable.OnSubscribe<FeedBackDetail> {

    final FeedBackDetailRequest owner;
    final FeedBackDetail detail;

    FeedBackAddSubscriber(FeedBackDetailRequest owner, FeedBackDetail detail){
        this.owner = owner;
        this.detail = detail;
    }

    @Override
    public void call(Subscriber<? super FeedBackDetail> subscriber) {
        HttpCallback callback = RxHelper.createCallback(subscriber, FeedBackDetail.class);
        String url = "/wtFeedback/add";
        try {
            // The body is whatever the model's toString returns, sent without further encoding. A
            // null detail throws here and is reported through onFailure with code 0.
            String params = detail.toString();
            HttpClient.getInstance().post(url, params, callback);
        }catch (Exception e){
            callback.onFailure(0, e.toString());
        }
    }
}
