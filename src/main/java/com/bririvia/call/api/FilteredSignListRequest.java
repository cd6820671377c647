/*
 * On subscription it builds a JSON body that always has call_id and adds type_id, year and tag_id
 * only when each differs from -1. It then posts the body to /call/signlist with a
 * FilteredSignListCallback bound to the subscriber.
 */
package com.bririvia.call.api;

import com.bririvia.Model.SignList;

import org.json.JSONObject;

import com.utils.client.HttpClient;
import com.utils.http.HttpCallback;

import rx.Observable;
import rx.Subscriber;

class FilteredSignListRequest implements Observable.OnSubscribe {

    final FilteredSignListApiImpl api;
    final int callId;
    final int typeId;
    final int year;
    final int tagId;

    FilteredSignListRequest(FilteredSignListApiImpl api, int callId, int typeId, int year, int tagId) {
        this.api = api;
        this.callId = callId;
        this.typeId = typeId;
        this.year = year;
        this.tagId = tagId;
    }

    @Override
    public void call(Object o) {
        // The subscriber arrives as an Object through the raw OnSubscribe and is cast back to a
        // SignList subscriber.
        Subscriber<? super SignList> subscriber = (Subscriber<? super SignList>) o;
        HttpCallback callback = new FilteredSignListCallback(this, subscriber);

        try {
            JSONObject json = new JSONObject();
            json.put("call_id", callId);
            // -1 leaves a filter out of the request
            if (typeId != -1) {
                json.put("type_id", typeId);
            }
            if (year != -1) {
                json.put("year", year);
            }
            if (tagId != -1) {
                json.put("tag_id", tagId);
            }
            // With callId 9, typeId 2, year -1 and tagId 7, the body holds call_id 9, type_id 2
            // and tag_id 7, with no year key.
            String url = "/call/signlist";
            HttpClient.getInstance().post(url, json.toString(), callback);
        } catch (Exception e) {
            // Exceptions while building or posting the body reach the subscriber as an error with
            // the exception text.
            callback.onFailure(0, e.toString());
        }
    }
}
