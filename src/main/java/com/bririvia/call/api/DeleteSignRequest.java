/*
 * On subscription it posts call_id, child_id and action_type as JSON to /call/sign/list/del, and
 * DeleteSignCallback forwards the reply or error to the subscriber.
 */
package com.bririvia.call.api;

import org.json.JSONObject;

import com.utils.client.HttpClient;
import com.utils.http.HttpCallback;

import rx.Observable;
import rx.Subscriber;

class DeleteSignRequest implements Observable.OnSubscribe {

    final DeleteSignApiImpl api;
    final int callId;
    final int childId;
    final String actionType;

    DeleteSignRequest(DeleteSignApiImpl api, int callId, int childId, String actionType) {
        this.api = api;
        this.callId = callId;
        this.childId = childId;
        this.actionType = actionType;
    }

    @Override
    public void call(Object o) {
        // The raw OnSubscribe supplies the subscriber as an Object, which is cast back to a String
        // subscriber.
        Subscriber<? super String> subscriber = (Subscriber<? super String>) o;
        HttpCallback callback = new DeleteSignCallback(this, subscriber);
        try {
            JSONObject json = new JSONObject();
            json.put("call_id", callId);
            json.put("child_id", childId);
            // actionType is sent as a string value, and org.json removes the key instead of
            // storing it when the value is null.
            json.put("action_type", actionType);
            String path = "/call/sign/list/del";
            HttpClient.getInstance().post(path, json.toString(), callback);
        } catch (Exception e) {
            // Exceptions from building or posting the body become a subscriber error through the
            // callback's failure path.
            callback.onFailure(0, e.toString());
        }
    }
}
