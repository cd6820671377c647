/*
 * Runs the state update on the io scheduler and delivers the result string on the Android main
 * thread.
 */
package com.bririvia.roster;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpdateStateServiceImpl implements StateService<String> {

    @Override
    public void updateState(String id, String state,
                            Subscriber<String> subscriber) {

        // Nothing is requested until subscribe is called, and the method returns before the GET is
        // sent.
        Observable.create(new UpdateStateOnSubscribe(this, id, state))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }
}
