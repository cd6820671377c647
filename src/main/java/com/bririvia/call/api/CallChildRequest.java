/*
 * Runs on subscription: it sends call_id, child_id and teacher_id as a JSON body to /call/child
 * and wires the subscriber to a CallChildCallback.
 */
package com.bririvia.call.api;

import org.json.JSONObject;

import com.utils.client.HttpClient;
import com.utils.http.HttpCallback;

import rx.Observable;
import rx.Subscriber;

class CallChildRequest implements Observable.OnSubscribe {

    final CallChildApiImpl api;
    final int callId;
    final int childId;
    final int teacherId;

    CallChildRequest(CallChildApiImpl api, int callId, int childId, int teacherId) {
        this.api = api;
        this.callId = callId;
        this.childId = childId;
        this.teacherId = teacherId;
    }

    @Override
    public void call(Object o) {
        // The subscriber arrives as an Object through the raw OnSubscribe and is cast back to a
        // String subscriber.
        Subscriber<? super String> subscriber = (Subscriber<? super String>) o;
        HttpCallback callback = new CallChildCallback(this, subscriber);

        try {
            JSONObject json = new JSONObject();
            json.put("call_id", callId);
            json.put("child_id", childId);
            json.put("teacher_id", teacherId);
            String path = "/call/child";
            HttpClient.getInstance().post(path, json.toString(), callback);
        } catch (Exception e) {
            // Local exceptions are routed into the callback's failure path. That path ignores the
            // error number, so only the exception text reaches the subscriber.
            callback.onFailure(0, e.toString());
        }
    }
}
