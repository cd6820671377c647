/*
 * Fetches one page of feedback by building a FeedBackListSubscriber with the page number and size,
 * and handing its Observable to RxHelper.subscribe together with the callback.
 */
package com.bririvia.organization.feedback.api;

import com.utils.rx.RequestCallback;
import com.utils.rx.RxHelper;
import com.bririvia.organization.feedback.model.FeedBackList;

import rx.Observable;

public class FeedBackListRequest implements FeedBackPageApi<FeedBackList> {

    public FeedBackListRequest(){
    }

    @Override
    public void fetch(int page, int size, RequestCallback<FeedBackList> callback) {
        RxHelper.subscribe(callback, Observable.create(new FeedBackListSubscriber(this, page, size)));
    }
}
