/*
 * Runs when the Observable built in AddCallApiImpl is subscribed. It packs the call time, name,
 * organisation id and teacher id into a JSON body, posts it to /call/add, and leaves delivery to
 * an AddCallCallback bound to the same subscriber.
 */
package com.bririvia.call.api;

import com.bririvia.Model.CallInfo;

import org.json.JSONObject;

import com.utils.client.HttpClient;
import com.utils.http.HttpCallback;

import rx.Observable;
import rx.Subscriber;

class AddCallRequest implements Observable.OnSubscribe {

    final AddCallApiImpl api;
    final String callTime;
    final String callName;
    final int orgId;
    final int teacherId;

    AddCallRequest(AddCallApiImpl api, String callTime, String callName, int orgId, int teacherId) {
        this.api = api;
        this.callTime = callTime;
        this.callName = callName;
        this.orgId = orgId;
        this.teacherId = teacherId;
    }

    @Override
    public void call(Object o) {
        // The raw OnSubscribe passes the subscriber in as an Object, so it is cast back to the
        // CallInfo subscriber given to AddCallApiImpl.
        Subscriber<? super CallInfo> subscriber = (Subscriber<? super CallInfo>) o;
        HttpCallback callback = new AddCallCallback(this, subscriber);

        try {
            JSONObject json = new JSONObject();
            json.put("call_time", callTime);
            json.put("call_name", callName);
            json.put("org_id", orgId);
            json.put("teacher_id", teacherId);
            String path = "/call/add";
            HttpClient.getInstance().post(path, json.toString(), callback);
        } catch (Exception e) {
            // Exceptions from building or sending the body go through the callback's failure path,
            // so the subscriber receives the exception text as an error instead of the exception
            // escaping call().
            callback.onFailure(0, e.toString());
        }
    }
}
