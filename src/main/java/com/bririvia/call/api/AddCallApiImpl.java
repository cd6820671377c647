/*
 * Wraps an AddCallRequest in an Observable. The HTTP post starts on an RxJava IO thread once the
 * subscriber subscribes, and the CallInfo or error reaches that subscriber on the Android main
 * thread.
 */
package com.bririvia.call.api;

import com.bririvia.Model.CallInfo;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddCallApiImpl implements AddCallApi<CallInfo> {

    @Override
    public void addCall(String callTime, String callName, int orgId, int teacherId, Subscriber<CallInfo> subscriber) {
        Observable.create(new AddCallRequest(this, callTime, callName, orgId, teacherId)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
}
