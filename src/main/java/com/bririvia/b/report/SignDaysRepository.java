/*
 * Starts a sign-days fetch, with the work on the IO thread and delivery on the main thread.
 */
package com.bririvia.b.report;

import com.bririvia.Model.SignDaysList;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SignDaysRepository implements SignDaysSource<SignDaysList> {
    @Override
    public void load(String childId, String type, String month,Subscriber<SignDaysList> subscriber) {
        // Arguments arrive as childId, type, month, but the fetcher takes month, type, child, so
        // they are reordered here.
        Observable.create(new SignDaysFetcher(this,month,type,childId)).subscribeOn(
                Schedulers
                        .io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (subscriber);
    }
}
