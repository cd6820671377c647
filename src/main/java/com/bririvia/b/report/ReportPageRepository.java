/*
 * Loads a page of reports by subscribing a fresh fetcher, with the request on the IO scheduler and
 * the subscriber's callbacks on the Android main thread.
 */
package com.bririvia.b.report;

import com.bririvia.Model.ReportsList;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReportPageRepository implements ReportPageSource<ReportsList> {

    @Override
    public void load(int page, int size, Subscriber<ReportsList> subscriber) {
        Observable.create(new ReportPageFetcher(this, page, size)).subscribeOn(
                Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
}
