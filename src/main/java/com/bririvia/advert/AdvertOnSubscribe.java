/*
 * Runs when the Observable is subscribed: it builds the ad request path from the type id and
 * starts the HTTP call. An AdvertResponseCallback carries the result back to the subscriber.
 */
package com.bririvia.advert;

import com.utils.client.HttpClient;
import com.utils.http.HttpCallback;
import com.bririvia.Model.AdInfoList;

import rx.Observable;
import rx.Subscriber;

class AdvertOnSubscribe implements Observable.OnSubscribe {

    final AdvertFetcherImpl advertFetcher;
    final String typeId;

    AdvertOnSubscribe(AdvertFetcherImpl advertFetcher, String typeId) {
        this.advertFetcher = advertFetcher;
        this.typeId = typeId;
    }

    @Override
    public void call(Object o) {
        // The raw Object is the subscriber Rx passes in; it is cast so the callback can emit
        // AdInfoList.
        Subscriber<? super AdInfoList> subscriber = (Subscriber<? super AdInfoList>) o;

        requestAds(subscriber);
    }

    public void requestAds(Subscriber<? super AdInfoList> subscriber) {

        HttpCallback adsReq = new AdvertResponseCallback(this, subscriber);

        String requestUrl = "/advert/getAdvertByTypeId/typeId/" + typeId;

        // If request throws synchronously, the exception text goes to onFailure with code 0, so
        // the subscriber still gets an error.
        try {
            HttpClient.getInstance().request(requestUrl, adsReq);
        } catch (Exception e) {
            adsReq.onFailure(0, e.toString());
        }
    }
}
