/*
 * Submits a FeedBackDetail by building an Observable around a new FeedBackAddSubscriber on each
 * call. The POST runs when that Observable is subscribed, not when add builds it.
 */
package com.bririvia.organization.feedback.api;

import com.utils.rx.RequestCallback;
import com.utils.rx.RxHelper;
import com.bririvia.organization.feedback.model.FeedBackDetail;

import rx.Observable;

public class FeedBackDetailRequest implements FeedBackDetailApi<FeedBackDetail> {

    public FeedBackDetailRequest(){}

    @Override
    public void add(FeedBackDetail feedbackDetail, RequestCallback<FeedBackDetail> callback) {
        RxHelper.subscribe(callback, Observable.create(new FeedBackAddSubscriber(this, feedbackDetail)));
    }
}
