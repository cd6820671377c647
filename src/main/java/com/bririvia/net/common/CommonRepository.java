/*
 * Serves CommonInfo from CommonInfo.getInstance when caching is allowed and that call returns
 * non-null; otherwise it fetches the value over the network.
 */
package com.bririvia.net.common;

import com.bririvia.Model.CommonInfo;
import com.bririvia.wutopon.WTPApplication;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommonRepository implements CommonSource<CommonInfo> {
    @Override
    public void load(Subscriber<CommonInfo> subscriber, boolean useCache) {
        CommonInfo commonInfo = CommonInfo.getInstance(WTPApplication.getContext());
        // On the fetch path the request starts on an io-scheduler thread and results arrive on the
        // Android main thread. The cache path emits synchronously on the caller's thread.
        if (!useCache || null == commonInfo) {
            Observable.create(new CommonFetcher(this))
                      .subscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(subscriber);
        } else {
            subscriber.onNext(commonInfo);
            subscriber.onCompleted();
        }
    }
}
