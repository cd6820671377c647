/*
 * Starts the add-or-update request and connects its result to a RequestCallback through an
 * AddOrUpdateSubscriber.
 */
package com.bririvia.roster;

import com.utils.callback.RequestCallback;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddOrUpdateServiceImpl implements AddOrUpdateService<String> {

    @Override
    public void addOrUpdate(String institutionId, String phone, RequestCallback<String> requestCallback) {

        AddOrUpdateSubscriber addOrUpdateSubscriber = new AddOrUpdateSubscriber(this, requestCallback);

        // onStart fires at once on the caller's thread, before any network work is scheduled.
        requestCallback.onStart();

        // The request runs on Rx's io scheduler, and every event is delivered on the Android main
        // thread.
        Observable.create(new AddOrUpdateOnSubscribe(this, phone, institutionId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addOrUpdateSubscriber);
    }
}
