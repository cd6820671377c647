/*
 * At subscription it posts teacher_id, call_id and child_list_id to /child/update as JSON, and
 * ChildUpdateCallback delivers the outcome to the subscriber.
 */
package com.bririvia.call.api;

import org.json.JSONObject;

import com.utils.client.HttpClient;
import com.utils.http.HttpCallback;

import rx.Observable;
import rx.Subscriber;

class ChildUpdateRequest implements Observable.OnSubscribe {

    final ChildUpdateApiImpl api;
    final int teacherId;
    final int callId;
    final String childListId;

    ChildUpdateRequest(ChildUpdateApiImpl api, int teacherId, int callId, String childListId) {
        this.api = api;
        this.teacherId = teacherId;
        this.callId = callId;
        this.childListId = childListId;
    }

    @Override
    public void call(Object o) {
        // The subscriber comes in as an Object through the raw OnSubscribe and is cast back to a
        // String subscriber.
        Subscriber<? super String> subscriber = (Subscriber<? super String>) o;
        HttpCallback callback = new ChildUpdateCallback(this, subscriber);
        try {
            JSONObject json = new JSONObject();
            json.put("teacher_id", teacherId);
            json.put("call_id", callId);
            // childListId is sent as a JSON string value, not a number like the two ids above. A
            // null value removes the key from the body instead of sending null.
            json.put("child_list_id", childListId);
            String path = "/child/update";
            HttpClient.getInstance().post(path, json.toString(), callback);
        } catch (Exception e) {
            // Failures while building or posting the body reach the subscriber as an error holding
            // the exception text.
            callback.onFailure(0, e.toString());
        }
    }
}
