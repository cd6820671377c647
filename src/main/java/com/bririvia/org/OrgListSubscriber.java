/*
 * Relays Rx events for the org list to a RequestCallback. Each OrgList goes to onSuccess,
 * completion to onFinish and an error to onFailure.
 */
package com.bririvia.org;

import android.text.TextUtils;

import com.bririvia.Model.OrgList;

import com.utils.callback.RequestCallback;

import rx.Subscriber;

class OrgListSubscriber extends Subscriber<OrgList> {
    final OrgListLoaderImpl owner;
    final RequestCallback callback;
    OrgListSubscriber(OrgListLoaderImpl self, RequestCallback callback){
        this.owner = self;
        this.callback = callback;
    }
    public void onResult(OrgList orgList){
        callback.onSuccess(orgList);
    }
    @Override
    public void onCompleted() {
        callback.onFinish();
    }

    @Override
    public void onError(Throwable arg0) {
        // A null error or an empty message becomes an empty string, so onFailure never receives
        // null.
        callback.onFailure(arg0 == null || TextUtils.isEmpty(arg0.getMessage()) ? "" : arg0.getMessage());
    }

    @Override
    public void onNext(OrgList orgList) {
        onResult(orgList);
    }
}
