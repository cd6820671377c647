/*
 * Builds an Observable around CallListRequest. The list post runs on an RxJava IO thread once
 * subscribed, and the resulting CallList or error reaches the subscriber on the Android main
 * thread.
 */
package com.bririvia.call.api;

import com.bririvia.Model.CallList;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CallListApiImpl implements CallListApi<CallList> {

    @Override
    public void loadCallList(int tearcherId, int index, int size, Subscriber<CallList> subscriber) {
        Observable.create(new CallListRequest(this, tearcherId, index, size)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
}
