/*
 * Unlike the other requests here, this one issues a GET. The call id, sort type and state go in
 * the query string of /call/sign/list, and SignListCallback handles the reply.
 */
package com.bririvia.call.api;

import com.bririvia.Model.SignList;

import com.utils.client.HttpClient;
import com.utils.http.HttpCallback;

import rx.Observable;
import rx.Subscriber;

class SignListRequest implements Observable.OnSubscribe {

    final SignListApiImpl api;
    final String callId;
    final String sortType;
    final String state;

    SignListRequest(SignListApiImpl api, String callId, String sortType, String state) {
        this.api = api;
        this.callId = callId;
        this.sortType = sortType;
        this.state = state;
    }

    @Override
    public void call(Object o) {
        // The raw OnSubscribe passes the subscriber as an Object, so it is cast back to a SignList
        // subscriber.
        Subscriber<? super SignList> subscriber = (Subscriber<? super SignList>) o;
        HttpCallback callback = new SignListCallback(this, subscriber);
        // The three strings are concatenated as they are, so callId "5", sortType "1" and state
        // "0" give /call/sign/list?call_id=5&sort_type=1&state=0.
        String path = "/call/sign/list?call_id=" + callId + "&sort_type=" + sortType + "&state=" + state;

        try {
            HttpClient.getInstance().get(path, callback);
        } catch (Exception e) {
            // An exception from the GET goes through the callback's failure path, so the
            // subscriber sees its text as an error.
            callback.onFailure(0, e.toString());
        }
    }
}
