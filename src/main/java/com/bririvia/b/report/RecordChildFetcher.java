/*
 * Rx OnSubscribe that issues a GET for one month and type when subscribed, and lets
 * RecordChildCallback drive the subscriber.
 */
package com.bririvia.b.report;

import com.utils.http.HttpCallback;
import com.utils.net.HttpClient;
import com.bririvia.Model.RecordChildList;

import rx.Observable;
import rx.Subscriber;

class RecordChildFetcher implements Observable.OnSubscribe {

    final RecordChildRepository repository;

    final String month;
    final String type;

    RecordChildFetcher(RecordChildRepository repository,String month,String type) {
        this.repository = repository;
        this.month = month;
        this.type = type;
    }

    @Override
    public void call(Object subscriber) {
        // The raw OnSubscribe passes an Object, so it is cast back to the subscriber type.
        fetch((Subscriber<? super RecordChildList>) subscriber);
    }

    public void fetch(final Subscriber<? super RecordChildList> subscriber) {

        HttpCallback httpCallback = new RecordChildCallback(this,subscriber);
        // Values go into the path unencoded; for example, month 5 and type 2 give
        // /report/sign/month/5/type/2.
        String uri = "/report/sign/month/"+month+"/type/"+type;
        try {
            HttpClient.getInstance().get(uri, httpCallback);
        } catch (Exception e) {
            // A throw while sending goes through onFailure with status 0, so the subscriber still
            // gets onError.
            httpCallback.onFailure(0,e.toString());
        }
    }
}
