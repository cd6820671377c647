/*
 * Fetches the ad list for a type id through an Rx Observable built on AdvertOnSubscribe.
 */
package com.bririvia.advert;

import com.bririvia.Model.AdInfoList;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AdvertFetcherImpl implements AdvertFetcher<AdInfoList> {

    @Override
    public void fetch(String typeId, Subscriber<AdInfoList> subscriber) {

        AdvertOnSubscribe advertOnSubscribe = new AdvertOnSubscribe(this, typeId);

        // The HTTP request starts on the io scheduler and results reach the subscriber on the
        // Android main thread.
        Observable.create(advertOnSubscribe).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
}
