/*
 * Starts the yes/no check by wrapping the id in a FeedBackAllFeedbackSubscriber. The resulting
 * Observable and the callback are handed to RxHelper.subscribe.
 */
package com.bririvia.organization.feedback.api;

import com.utils.rx.RequestCallback;
import com.utils.rx.RxHelper;

import rx.Observable;

public class FeedBackAllFeedbackRequest implements FeedBackAllFeedbackApi<Boolean> {

    @Override
    public void check(String feedBackId, RequestCallback<Boolean> callback) {
        RxHelper.subscribe(callback, Observable.create(new FeedBackAllFeedbackSubscriber(this, feedBackId)));
    }
}
