/*
 * Publishes a feedback item by wrapping its id in a FeedBackPublishSubscriber and handing the
 * Observable to RxHelper.subscribe.
 */
package com.bririvia.organization.feedback.api;

import com.utils.rx.RequestCallback;
import com.utils.rx.RxHelper;

import rx.Observable;

public class FeedBackPublishRequest implements FeedBackPublishApi<String> {

    @Override
    public void publish(String feedBackId, RequestCallback<String> callback) {
        RxHelper.subscribe(callback, Observable.create(new FeedBackPublishSubscriber(this, feedBackId)));
    }
}
