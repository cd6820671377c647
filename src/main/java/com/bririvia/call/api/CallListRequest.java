/*
 * On subscription it posts teacher_id, index and size as JSON to /call/list, and a
 * CallListCallback bound to the subscriber handles the reply.
 */
package com.bririvia.call.api;

import com.bririvia.Model.CallList;

import org.json.JSONObject;

import com.utils.client.HttpClient;
import com.utils.http.HttpCallback;

import rx.Observable;
import rx.Subscriber;

class CallListRequest implements Observable.OnSubscribe {

    final CallListApiImpl api;
    final int teacherId;
    final int index;
    final int size;

    CallListRequest(CallListApiImpl api, int teacherId, int index, int size) {
        this.api = api;
        this.teacherId = teacherId;
        this.index = index;
        this.size = size;
    }


    @Override
    public void call(Object o) {
        // The raw OnSubscribe hands the subscriber over as an Object, so it is cast back to a
        // CallList subscriber.
        Subscriber<? super CallList> subscriber = (Subscriber<? super CallList>) o;
        HttpCallback callback = new CallListCallback(this, subscriber);

        try {
            JSONObject json = new JSONObject();
            json.put("teacher_id", teacherId);
            json.put("index", index);
            json.put("size", size);

            String path = "/call/list";
            HttpClient.getInstance().post(path, json.toString(), callback);
        } catch (Exception e) {
            // Exceptions from building or sending the body become a subscriber error through the
            // callback instead of escaping call().
            callback.onFailure(0, e.toString());
        }

    }
}
