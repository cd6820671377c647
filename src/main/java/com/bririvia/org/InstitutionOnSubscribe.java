/*
 * Runs once the Observable is subscribed. It posts an empty JSON object to the institution path
 * built from the id, and InstitutionHttpCallback turns the reply into events for the subscriber.
 */
package com.bririvia.org;

import com.utils.http.HttpCallback;
import com.utils.net.HttpClient;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

class InstitutionOnSubscribe implements Observable.OnSubscribe<String> {
    final InstitutionLoaderImpl owner;
    final String institutionId;
    InstitutionOnSubscribe(InstitutionLoaderImpl self, String institutionId){
        this.owner = self;
        this.institutionId = institutionId;
    }
    public void executeLoad(Subscriber<? super String> subscriber){
        HttpCallback cb = new InstitutionHttpCallback(this, subscriber);
        String url = "/user/institution/" + this.institutionId;
        try {
            JSONObject jsonObject = new JSONObject();
            HttpClient.getInstance().post(url, jsonObject.toString(), cb);
        } catch (Exception e){
            // Errors thrown while building or sending the request take the same failure path as
            // server errors, with status 0 and the exception text as the body.
            cb.onFailure(0, e.toString());
        }
    }
    @Override
    public void call(Subscriber<? super String> subscriber){
        executeLoad(subscriber);
    }
}
