/*
 * Starts a CallChildRequest on an RxJava IO thread at subscription and delivers the raw reply
 * string or error to the subscriber on the Android main thread.
 */
package com.bririvia.call.api;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CallChildApiImpl implements CallChildApi<String> {

    @Override
    public void queryChild(int callId, int childId, int teacherId, Subscriber<String> subscriber) {
        Observable.create(new CallChildRequest(this, callId, childId, teacherId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
}
