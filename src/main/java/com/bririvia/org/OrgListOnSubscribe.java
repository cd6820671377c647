/*
 * Runs once the Observable is subscribed. It posts a JSON object holding the phone to the org list
 * path and hands the reply to OrgListHttpCallback, which emits the parsed OrgList.
 */
package com.bririvia.org;

import com.bririvia.Model.OrgList;

import com.utils.http.HttpCallback;
import com.utils.net.HttpClient;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

class OrgListOnSubscribe implements Observable.OnSubscribe<OrgList> {
    final OrgListLoaderImpl owner;
    final String phone;
    OrgListOnSubscribe(OrgListLoaderImpl self, String phone){
        this.owner = self;
        this.phone = phone;
    }
    public void executeLoad(Subscriber<? super OrgList> subscriber){
        HttpCallback cb = new OrgListHttpCallback(this, subscriber);
        try {
            JSONObject jsonObject = new JSONObject();
            // org.json's put removes the key when the value is null, so a null phone sends an
            // empty object.
            jsonObject.put("phone", phone);
            HttpClient.getInstance().post("/userAndInstituioService/getInstationByUserId", jsonObject.toString(), cb);
        } catch (Exception e){
            // A JSONException or any client error is routed to onFailure with status 0 and the
            // exception text.
            cb.onFailure(0, e.toString());
        }
    }
    @Override
    public void call(Subscriber<? super OrgList> subscriber){
        executeLoad(subscriber);
    }
}
