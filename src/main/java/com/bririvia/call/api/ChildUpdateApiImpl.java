/*
 * Wraps a ChildUpdateRequest in an Observable that posts on an RxJava IO thread at subscription
 * and delivers the reply string or error on the Android main thread.
 */
package com.bririvia.call.api;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChildUpdateApiImpl implements ChildUpdateApi<String> {

    @Override
    public void updateChild(int teacherId, int callId, String childListId, Subscriber<String> subscriber) {
        Observable.create(new ChildUpdateRequest(this, teacherId, callId, childListId)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
}
