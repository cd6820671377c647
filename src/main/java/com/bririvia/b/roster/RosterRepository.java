/*
 * Starts a roster page request by wrapping a RosterPageFetcher in an Observable. The request runs
 * on the IO scheduler and the subscriber is notified on the Android main thread.
 */
package com.bririvia.b.roster;

import com.bririvia.Model.RosterList;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RosterRepository implements RosterLoader<RosterList> {

    public RosterRepository() {
    }

    @Override
    public void fetchRosterPage(int instId, int teacherId, int classId, int grade,
                                String filter, String statusFilter, Subscriber<RosterList> callback) {
        // Nothing is sent until subscribe, and each call builds a fresh fetcher and request.
        Observable.create(new RosterPageFetcher(this, teacherId, instId, classId, grade, filter, statusFilter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
