/*
 * Fetches VersionInfo on every call with no cache, subscribing on the io scheduler and delivering
 * results on the Android main thread.
 */
package com.bririvia.net.common;

import com.bririvia.Model.VersionInfo;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VersionRepository implements VersionSource<VersionInfo> {
    @Override
    public void load(Subscriber<VersionInfo> subscriber) {
        Observable.create(new VersionFetcher(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
