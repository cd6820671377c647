/*
 * Wraps a FilteredSignListRequest in an Observable. The post runs on an RxJava IO thread when
 * subscribed, and the SignList or error is delivered to the subscriber on the Android main thread.
 */
package com.bririvia.call.api;

import com.bririvia.Model.SignList;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FilteredSignListApiImpl implements FilteredSignListApi<SignList> {

    @Override
    public void loadFilteredSignList(int callId, int typeId, int year, int tagId, Subscriber<SignList> subscriber) {
        Observable.create(new FilteredSignListRequest(this, callId, typeId, year, tagId)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
}
