/*
 * Relays the save request's Rx events to a RequestCallback. The reply string goes to onSuccess,
 * completion to onFinish and an error to onFailure.
 */
package com.bririvia.org;

import android.text.TextUtils;

import com.utils.callback.RequestCallback;

import rx.Subscriber;

class OrgSaveSubscriber extends Subscriber<String> {
    final OrgSaverImpl owner;
    final RequestCallback callback;
    OrgSaveSubscriber(OrgSaverImpl self, RequestCallback callback){
        this.owner = self;
        this.callback = callback;
    }
    public void onResult(String orgInfo){
        callback.onSuccess(orgInfo);
    }
    @Override
    public void onCompleted() {
        callback.onFinish();
    }

    @Override
    public void onError(Throwable arg0) {
        // A null error or an empty message is reported as an empty string rather than null.
        callback.onFailure(arg0 == null || TextUtils.isEmpty(arg0.getMessage()) ? "" : arg0.getMessage());
    }

    @Override
    public void onNext(String orgInfo) {
        onResult(orgInfo);
    }
}
