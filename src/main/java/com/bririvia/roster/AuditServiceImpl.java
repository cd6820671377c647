/*
 * Runs the audit post on the io scheduler and delivers the result string to the caller's
 * subscriber on the Android main thread.
 */
package com.bririvia.roster;

import com.bririvia.Model.Roster;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AuditServiceImpl implements AuditService<String> {

    @Override
    public void audit(Roster roster, String uuid,
                      Subscriber<String> subscriber) {

        // Nothing is sent until subscribe is called, and this method returns before the request
        // goes out.
        Observable.create(new AuditOnSubscribe(this, roster))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }
}
