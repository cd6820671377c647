/*
 * Changes a roster's state by running the request on the IO scheduler and delivering the response
 * string on the Android main thread.
 */
package com.bririvia.b.roster;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RosterStateRepository implements RosterStateSource<String> {

    @Override
    public void load(String rosterId, String state,Subscriber<String> subscriber) {
        Observable.create(new RosterStateFetcher(this, rosterId, state)).subscribeOn(
                Schedulers
                        .io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

}
