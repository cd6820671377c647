/*
 * Fetches index entries by creating a FeedBackIndexSubscriber with both filter ids and passing its
 * Observable and the callback to RxHelper.subscribe. No request is made until that Observable is
 * subscribed.
 */
package com.bririvia.organization.feedback.api;

import com.utils.rx.RequestCallback;
import com.utils.rx.RxHelper;
import com.bririvia.organization.feedback.model.FeedBackIndexList;

import rx.Observable;

public class FeedBackIndexRequest implements FeedBackIndexApi<FeedBackIndexList> {

    public FeedBackIndexRequest(){
    }

    @Override
    public void fetch(String indexPId, String templateId, RequestCallback<FeedBackIndexList> callback) {
        RxHelper.subscribe(callback, Observable.create(new FeedBackIndexSubscriber(this, indexPId, templateId)));
    }
}
