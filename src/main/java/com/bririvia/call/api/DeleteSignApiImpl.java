/*
 * Wraps a DeleteSignRequest in an Observable whose post runs on an RxJava IO thread at
 * subscription, with the reply string or error delivered on the Android main thread.
 */
package com.bririvia.call.api;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeleteSignApiImpl implements DeleteSignApi<String> {

    @Override
    public void deleteSign(int callId, int childId, String actionType, Subscriber<String> subscriber) {
        Observable.create(new DeleteSignRequest(this, callId, childId, actionType)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
}
