/*
 * Builds the child-list request when subscribed. Each non-empty filter becomes a JSON key, the
 * body is posted to the child-list path, and ChildListCallback forwards the reply to the same
 * subscriber.
 */
package com.bririvia.organization.feedback.api;

import android.text.TextUtils;

import com.utils.net.HttpClient;
import com.utils.http.HttpCallback;
import com.bririvia.organization.feedback.model.FeedBackChildList;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

class ChildListOnSubscribe implements Observable.OnSubscribe<FeedBackChildList> {
    final FeedBackChildListApiImpl owner;
    final  String eliteId;
    final String state;

    ChildListOnSubscribe(FeedBackChildListApiImpl owner,String eliteId,String state) {
        this.owner = owner;
        this.eliteId=eliteId;
        this.state = state;
    }

    @Override
    public void call(Subscriber<? super FeedBackChildList> subscriber) {
        HttpCallback httpCallback = new ChildListCallback(this,subscriber);
        try {
            JSONObject jsonObject = new JSONObject();
            // Null or empty filters are left out, so with neither set the body is just {}.
            if (!TextUtils.isEmpty(eliteId)){
                jsonObject.put("elite_id",eliteId);
            }
            if (!TextUtils.isEmpty(state)){
                jsonObject.put("state",state);
            }
            HttpClient.getInstance().post("/wtFeedback/elite/child",jsonObject.toString(),httpCallback);
        } catch (Exception e) {
            // Status 0 marks a local error. Its exception text is not a JSON object, so onFailure
            // passes it straight to onError.
            httpCallback.onFailure(0,e.toString());
        }
    }
}
