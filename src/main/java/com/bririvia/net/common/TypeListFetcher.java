/*
 * Rx OnSubscribe that GETs /service/list/ followed by its typeId. The reply goes to a
 * TypeListCallback, which reads typeId back from this fetcher.
 */
package com.bririvia.net.common;

import com.utils.http.HttpCallback;
import com.utils.net.HttpClient;
import com.bririvia.Model.TypeList;

import rx.Observable;
import rx.Subscriber;

class TypeListFetcher implements Observable.OnSubscribe{
    final TypeListRepository repository;
    final int typeId;

    TypeListFetcher(TypeListRepository repository, int typeId) {
        this.repository = repository;
        this.typeId = typeId;
    }

    @Override
    public void call(Object subscriber) {
        fetch((Subscriber<? super TypeList>) subscriber);
    }

    public void fetch(final Subscriber<? super TypeList> subscriber){
        final HttpCallback callback = new TypeListCallback(this, subscriber);
        // Plain concatenation, so a typeId of 12 gives /service/list/12.
        String url = "/service/list/" + typeId;

        try {
            HttpClient.getInstance().get(url, callback);
        } catch (Exception e) {
            // Exceptions raised while starting the request go to onFailure with status 0, so the
            // subscriber receives onError.
            callback.onFailure(0, e.toString());
        }
    }
}
