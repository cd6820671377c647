/*
 * OnSubscribe that requests one page of reports when subscribed and hands the reply to
 * ReportPageCallback.
 */
package com.bririvia.b.report;

import com.utils.http.HttpCallback;
import com.utils.net.HttpClient;
import com.bririvia.Model.ReportsList;

import rx.Observable;
import rx.Subscriber;

class ReportPageFetcher implements Observable.OnSubscribe {

    final ReportPageRepository repository;

    final int page;
    final int size;

    ReportPageFetcher(ReportPageRepository repository,int page,int size) {
        this.repository = repository;
        this.page = page;
        this.size = size;

    }

    @Override
    public void call(Object subscriber) {
        fetch((Subscriber<? super ReportsList>) subscriber);
    }

    public void fetch(final Subscriber<? super ReportsList> subscriber) {

        HttpCallback httpCallback = new ReportPageCallback(this,subscriber);
        // page and size go in as a query string; for example, page 1 and size 20 give
        // /report/sign/list?page=1&size=20.
        String uri = "/report/sign/list?page="+page+"&size="+size;
        try {
            HttpClient.getInstance().get(uri,httpCallback);
        } catch (Exception e) {
            // Errors thrown while sending become onFailure with status 0, so the stream still
            // terminates.
            httpCallback.onFailure(0,e.toString());
        }
    }
}
