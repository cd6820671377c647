/*
 * Runs one delete per call. The contactId becomes the fetcher's itemId, the request starts on the
 * io scheduler, and results arrive on the Android main thread.
 */
package com.bririvia.net.contact;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WorkmateDeleteRepository implements WorkmateDeleteSource<String> {
    @Override
    public void load(String contactId, Subscriber<String> subscriber) {
        Observable.create(new WorkmateDeleteFetcher(this, contactId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
