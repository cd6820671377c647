/*
 * Fetches situation entries by creating a FeedBackSituationSubscriber with both ids and passing
 * its Observable and the callback to RxHelper.subscribe. The POST runs only on subscription.
 */
package com.bririvia.organization.feedback.api;

import com.utils.rx.RequestCallback;
import com.utils.rx.RxHelper;
import com.bririvia.organization.feedback.model.FeedBackIndexList;

import rx.Observable;

public class FeedBackSituationRequest implements FeedBackSituationApi<FeedBackIndexList> {

    public FeedBackSituationRequest(){
    }

    @Override
    public void fetch(String eliteId, String rosterId, RequestCallback<FeedBackIndexList> callback) {
        RxHelper.subscribe(callback, Observable.create(new FeedBackSituationSubscriber(this, eliteId, rosterId)));
    }
}
