/*
 * Starts a fetch for a month and type, running the HTTP work on the IO scheduler and delivering
 * results to the subscriber on the Android main thread.
 */
package com.bririvia.b.report;

import com.bririvia.Model.RecordChildList;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecordChildRepository implements RecordChildSource<RecordChildList> {

    @Override
    public void load(String month, String type,Subscriber<RecordChildList> subscriber) {
        Observable.create(new RecordChildFetcher(this,month,type)).subscribeOn(
                Schedulers
                        .io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
}
