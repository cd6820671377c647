/*
 * Runs once the Observable is subscribed. It sends a GET to the org path built from the id and
 * lets OrgHttpCallback parse the reply into a single OrgInfo.
 */
package com.bririvia.org;

import com.bririvia.Model.OrgInfo;

import com.utils.http.HttpCallback;
import com.utils.net.HttpClient;

import rx.Observable;
import rx.Subscriber;

class OrgOnSubscribe implements Observable.OnSubscribe<OrgInfo> {
    final OrgLoaderImpl owner;
    final int orgId;
    OrgOnSubscribe(OrgLoaderImpl self, int orgId){
        this.owner = self;
        this.orgId = orgId;
    }
    public void executeLoad(Subscriber<? super OrgInfo> subscriber){
        HttpCallback cb = new OrgHttpCallback(this, subscriber);
        String url = "/org/" + this.orgId;
        try {
            HttpClient.getInstance().get(url, cb);
        } catch (Exception e){
            // Any exception from the client is turned into a failure with status 0 and the
            // exception text as the body.
            cb.onFailure(0, e.toString());
        }
    }
    @Override
    public void call(Subscriber<? super OrgInfo> subscriber){
        executeLoad(subscriber);
    }
}
