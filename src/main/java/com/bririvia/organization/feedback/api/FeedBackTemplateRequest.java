/*
 * Fetches a page of templates by creating a FeedBackTemplateSubscriber with page, size and
 * institution id, and handing its Observable and the callback to RxHelper.subscribe.
 */
package com.bririvia.organization.feedback.api;

import com.utils.rx.RequestCallback;
import com.utils.rx.RxHelper;
import com.bririvia.organization.feedback.model.FeedBackTemplateList;

import rx.Observable;

public class FeedBackTemplateRequest implements FeedBackTemplateApi<FeedBackTemplateList> {

    public FeedBackTemplateRequest(){
    }

    @Override
    public void fetch(int page, int size, int institutionId, RequestCallback<FeedBackTemplateList> callback) {
        RxHelper.subscribe(callback, Observable.create(new FeedBackTemplateSubscriber(this, page, size, institutionId)));
    }
}
