/*
 * Passes the elite id and state to an EliteChildSubscriber, wraps it with Observable.create, and
 * hands it to RequestExecutor along with the callback for a FeedBackDetail.
 */
package com.bririvia.organization.feedback.api;

import com.utils.request.RequestCallback;
import com.utils.request.RequestExecutor;
import com.bririvia.organization.feedback.model.FeedBackDetail;

import rx.Observable;

public class FeedBackDetailQueryApiImpl implements FeedBackDetailQueryApi<FeedBackDetail> {
    @Override
    public void loadFeedBackDetailByState(String eliteId, String state, RequestCallback<FeedBackDetail> callback) {
        RequestExecutor.execute(callback,Observable.create(new EliteChildSubscriber(this,eliteId,state)));
    }


}
