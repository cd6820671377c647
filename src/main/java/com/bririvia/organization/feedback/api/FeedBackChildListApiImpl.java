/*
 * Wraps ChildListOnSubscribe in an Observable and hands it to RequestExecutor. eliteChild is sent
 * as the state filter, and nothing is requested until the Observable is subscribed.
 */
package com.bririvia.organization.feedback.api;

import com.utils.request.RequestCallback;
import com.utils.request.RequestExecutor;
import com.bririvia.organization.feedback.model.FeedBackChildList;

import rx.Observable;

public class FeedBackChildListApiImpl implements FeedBackChildListApi<FeedBackChildList> {
    @Override
    public void loadChildList(String eliteId, String eliteChild, RequestCallback<FeedBackChildList> callback) {
        RequestExecutor.execute(callback, Observable.create(new ChildListOnSubscribe(this, eliteId, eliteChild)));
    }

}
