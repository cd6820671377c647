/*
 * Creates a deferred Observable from DeleteOnSubscribe and passes it, with the callback, to
 * RequestExecutor; the server reply arrives as a raw string.
 */
package com.bririvia.organization.feedback.api;

import com.utils.request.RequestCallback;
import com.utils.request.RequestExecutor;

import rx.Observable;

public class FeedBackDeleteApiImpl implements FeedBackDeleteApi<String> {
    @Override
    public void deleteFeedBack(String deleteId, RequestCallback<String> callback) {
        RequestExecutor.execute(callback, Observable.create(new DeleteOnSubscribe(this, deleteId)));
    }
}
