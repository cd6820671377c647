/*
 * Reports the plain reset request: success emits the response string and completes, and failure
 * emits onError carrying errStr unchanged, with no JSON message extraction and the status code
 * ignored.
 */
package com.bririvia.user.api;

import com.utils.http.HttpCallback;

import rx.Subscriber;

class ResetPasswordCallback extends HttpCallback{
    final ResetPasswordOnSubscribe parent;
    final Subscriber subscriber;
    ResetPasswordCallback(ResetPasswordOnSubscribe p, Subscriber cb){
        parent = p;
        subscriber = cb;
    }

    @Override
    public void onFailure(int statusCode, String errStr) {
        subscriber.onError(new Throwable(errStr));
    }

    @Override
    public void onSuccess(String returnStr) {

        subscriber.onNext(returnStr);
        subscriber.onCompleted();
    }
}
