/*
 * Runs once the Observable is subscribed. It posts the org to "/org/addorUpdate" and lets
 * OrgSaveHttpCallback emit the raw reply string.
 */
package com.bririvia.org;

import com.bririvia.Model.OrgInfo;

import com.utils.http.HttpCallback;
import com.utils.net.HttpClient;

import rx.Observable;
import rx.Subscriber;

class OrgSaveOnSubscribe implements Observable.OnSubscribe<String> {
    final OrgSaverImpl owner;
    final OrgInfo orgInfo;
    OrgSaveOnSubscribe(OrgSaverImpl self, OrgInfo orgInfo){
        this.owner = self;
        this.orgInfo = orgInfo;
    }
    public void executeLoad(Subscriber<? super String> subscriber){
        HttpCallback cb = new OrgSaveHttpCallback(this, subscriber);
        try {
            // The request body is whatever OrgInfo.toString returns. A null orgInfo throws here
            // and is reported through onFailure with status 0.
            HttpClient.getInstance().post("/org/addorUpdate", orgInfo.toString(), cb);
        } catch (Exception e){
            cb.onFailure(0, e.toString());
        }
    }
    @Override
    public void call(Subscriber<? super String> subscriber){
        executeLoad(subscriber);
    }
}
