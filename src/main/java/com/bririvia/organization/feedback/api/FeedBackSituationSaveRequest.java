/*
 * Saves situation entries by wrapping the list in a FeedBackSituationSaveSubscriber and handing
 * its Observable to RxHelper.subscribe. Each submit builds a new Observable.
 */
package com.bririvia.organization.feedback.api;

import com.utils.rx.RequestCallback;
import com.utils.rx.RxHelper;
import com.bririvia.organization.feedback.model.FeedBackSituationList;

import rx.Observable;

public class FeedBackSituationSaveRequest implements FeedBackSituationSaveApi<String> {

    public FeedBackSituationSaveRequest(){

    }

    @Override
    public void submit(FeedBackSituationList feedbackSituationList, RequestCallback<String> callback) {
        RxHelper.subscribe(callback, Observable.create(new FeedBackSituationSaveSubscriber(this, feedbackSituationList)));
    }
}
