/*
 * Runs an add-child request for a user and roster on the IO scheduler and delivers the response
 * string to the subscriber on the Android main thread.
 */
package com.bririvia.b.roster;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChildAddRepository implements ChildAddSource<String> {

    @Override
    public void load(String userId, String rosterId,Subscriber<String> subscriber) {
        Observable.create(new ChildAddFetcher(this, userId, rosterId)).subscribeOn(
                Schedulers
                        .io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
}
