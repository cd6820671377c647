/*
 * Loads a child's roster list by subscribing a new fetcher, doing the request on the IO scheduler
 * and calling the subscriber on the Android main thread.
 */
package com.bririvia.b.roster;

import com.bririvia.Model.RosterList;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChildRosterListRepository implements ChildRosterListSource<RosterList> {

    @Override
    public void load(String childId,Subscriber<RosterList> subscriber) {
        Observable.create(new ChildRosterListFetcher(this,childId)).subscribeOn(
                Schedulers
                        .io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
}
