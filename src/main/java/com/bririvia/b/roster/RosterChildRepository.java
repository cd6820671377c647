/*
 * Fetches one child's roster with the request on the IO scheduler and the subscriber called on the
 * Android main thread. Here the subscriber comes first in the arguments.
 */
package com.bririvia.b.roster;

import com.bririvia.Model.Roster;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RosterChildRepository implements RosterChildSource<Roster> {
    @Override
    public void load(Subscriber<Roster> subscriber,String childId) {
        Observable.create(new RosterChildFetcher(this,childId)).subscribeOn(
                Schedulers
                        .io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
}
