/*
 * Relays Rx events to a RequestCallback on the thread that delivers them. Each item goes to
 * onSuccess, completion to onFinish and an error to onFailure.
 */
package com.bririvia.org;

import android.text.TextUtils;

import com.utils.callback.RequestCallback;

import rx.Subscriber;

class InstitutionSubscriber extends Subscriber<String> {
    final InstitutionLoaderImpl owner;
    final RequestCallback callback;
    InstitutionSubscriber(InstitutionLoaderImpl self, RequestCallback callback){
        this.owner = self;
        this.callback = callback;
    }
    public void onResult(String org){
        callback.onSuccess(org);
    }
    @Override
    public void onCompleted() {
        callback.onFinish();
    }

    @Override
    public void onError(Throwable arg0) {
        // A null error, or one whose message is empty, is reported as an empty string, so
        // onFailure never gets null from here.
        callback.onFailure(arg0 == null || TextUtils.isEmpty(arg0.getMessage()) ? "" : arg0.getMessage());
    }

    @Override
    public void onNext(String org) {
        onResult(org);
    }
}
