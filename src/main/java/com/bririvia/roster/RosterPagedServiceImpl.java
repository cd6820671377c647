/*
 * Runs the paged roster request on the io scheduler and delivers the RosterList to the caller's
 * subscriber on the Android main thread.
 */
package com.bririvia.roster;

import com.bririvia.Model.RosterList;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RosterPagedServiceImpl implements RosterPagedService<RosterList> {

    @Override
    public void listPage(Subscriber<RosterList> subscriber, int page, int size, int institutionId) {

        // The call returns immediately, and the request starts on an io thread.
        Observable.create(new RosterPageOnSubscribe(this, page, size, institutionId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
