/*
 * Saves a roster by running the post on the IO scheduler and delivering the response string to the
 * subscriber on the Android main thread.
 */
package com.bririvia.b.roster;

import com.bririvia.Model.Roster;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RosterSaveRepository implements RosterSaveSource<String> {
    @Override
    public void save(Roster roster,Subscriber<String> subscriber) {
        Observable.create(new RosterSaveFetcher(this, roster)).subscribeOn(
                Schedulers
                        .io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
}
