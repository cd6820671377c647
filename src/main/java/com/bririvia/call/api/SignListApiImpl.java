/*
 * Wraps a SignListRequest in an Observable. The request runs on an RxJava IO thread once
 * subscribed, and the SignList or error reaches the subscriber on the Android main thread.
 */
package com.bririvia.call.api;

import com.bririvia.Model.SignList;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SignListApiImpl implements SignListApi<SignList> {
    @Override
    public void loadSignList(String callId, String sortType, String state, Subscriber<SignList> subscriber) {
        Observable.create(new SignListRequest(this, callId, sortType, state)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
}
