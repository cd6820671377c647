/*
 * OnSubscribe that fetches sign days for a month, type and child when subscribed, passing the
 * reply to SignDaysCallback.
 */
package com.bririvia.b.report;

import com.utils.http.HttpCallback;
import com.utils.net.HttpClient;
import com.bririvia.Model.SignDaysList;

import rx.Observable;
import rx.Subscriber;

class SignDaysFetcher implements Observable.OnSubscribe {
    final SignDaysRepository repository;
    final String month;
    final String type;
    final String child;

    SignDaysFetcher(SignDaysRepository repository, String month, String type,String child) {
        this.repository = repository;
        this.month = month;
        this.type = type;
        this.child = child;
    }

    @Override
    public void call(Object subscriber) {

        fetch((Subscriber<? super SignDaysList>) subscriber);
    }

    public void fetch(Subscriber<? super SignDaysList> subscriber) {
        HttpCallback httpCallback = new SignDaysCallback(this,subscriber);
        // Path segments are joined unencoded; for example, month 3, type 1 and child 7 give
        // /report/sign/month/3/type/1/child/7.
        String uri = "/report/sign/month/"+month+"/type/"+type+"/child/"+child;
        try {
            HttpClient.getInstance().get(uri,httpCallback);
        } catch (Exception e) {
            // Send-time exceptions go through onFailure with status 0, so the subscriber still
            // gets onError.
            httpCallback.onFailure(0,e.toString());
        }
    }
}
