/*
 * Loads a parent's roster list, running the request on the IO scheduler and invoking the
 * subscriber on the Android main thread.
 */
package com.bririvia.b.roster;

import com.bririvia.Model.RosterList;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ParentRosterListRepository implements ParentRosterListSource<RosterList> {

    @Override
    public void load(String userId,Subscriber<RosterList> subscriber) {
        Observable.create(new ParentRosterListFetcher(this,userId)).subscribeOn(
                Schedulers
                        .io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
}
