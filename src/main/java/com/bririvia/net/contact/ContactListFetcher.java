/*
 * Rx OnSubscribe that starts a GET of /contact/list when subscribed and hands the reply to a
 * ContactListCallback bound to that subscriber.
 */
package com.bririvia.net.contact;

import com.android.appcommonlib.util.log.Logger;
import com.utils.http.HttpCallback;
import com.utils.net.HttpClient;
import com.bririvia.Model.UserInfoList;

import rx.Observable;
import rx.Subscriber;

class ContactListFetcher implements Observable.OnSubscribe{
    final ContactListRepository repository;

    ContactListFetcher(ContactListRepository repository) {
        this.repository = repository;
    }

    @Override
    public void call(Object subscriber) {
        fetch((Subscriber<? super UserInfoList>) subscriber);
    }

    public void fetch(final Subscriber<? super UserInfoList> subscriber){
        final HttpCallback callback = new ContactListCallback(this, subscriber);

        try {
            HttpClient.getInstance().get("/contact/list", callback);
        } catch (Exception e) {
            // If the request fails to start, the exception is logged and then passed to onFailure
            // with status 0, so the subscriber still receives onError.
            Logger.debug("Exception="+e.toString());
            callback.onFailure(0, e.toString());
        }
    }
}
