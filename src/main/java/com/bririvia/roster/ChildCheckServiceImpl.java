/*
 * Runs the child-check request on the io scheduler and delivers the RosterList or the error on the
 * Android main thread.
 */
package com.bririvia.roster;

import com.bririvia.Model.RosterList;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChildCheckServiceImpl implements ChildCheckService<RosterList> {

    @Override
    public void childIsHave(String usrId, String institutionId, String name, Subscriber<RosterList> subscriber) {

        // The name is passed before institutionId to match the order of ChildCheckOnSubscribe's
        // constructor.
        Observable.create(new ChildCheckOnSubscribe(this, usrId, name, institutionId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
