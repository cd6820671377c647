/*
 * Loads one feedback detail by id by wrapping DetailOnSubscribe in an Observable and passing it to
 * RequestExecutor together with the callback for the parsed FeedBackDetail.
 */
package com.bririvia.organization.feedback.api;

import com.utils.request.RequestCallback;
import com.utils.request.RequestExecutor;
import com.bririvia.organization.feedback.model.FeedBackDetail;

import rx.Observable;

public class FeedBackDetailApiImpl implements FeedBackDetailLoadApi<FeedBackDetail> {
    @Override
    public void loadFeedBackDetail(String detailId, RequestCallback<FeedBackDetail> callback) {
         RequestExecutor.execute(callback, Observable.create(new DetailOnSubscribe(this, detailId)));
    }
}
