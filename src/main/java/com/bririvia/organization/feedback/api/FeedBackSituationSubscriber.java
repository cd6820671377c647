/*
 * Builds a JSON body from two ids and posts it to the situation list endpoint on subscription.
 * FeedBackSituationCallback turns the response into a FeedBackIndexList.
 */
package com.bririvia.organization.feedback.api;

import com.utils.client.HttpClient;
import com.utils.http.HttpCallback;
import com.bririvia.organization.feedback.model.FeedBackIndexList;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

class FeedBackSituationSubscriber implements Observable.OnSubscribe<FeedBackIndexList>{

    final FeedBackSituationRequest owner;
    final String eliteId;
    final String rosterId;

    FeedBackSituationSubscriber(FeedBackSituationRequest owner, String eliteId, String rosterId){
        this.owner = owner;
        this.eliteId = eliteId;
        this.rosterId = rosterId;
    }

    @Override
    public void call(Subscriber<? super FeedBackIndexList> subscriber) {
        HttpCallback callback = new FeedBackSituationCallback(this, subscriber);
        String url = "/wtFeedbackSituation/list";

        try {
            // Both keys are put unconditionally. Following org.json, putting a null value leaves
            // that key out, so eliteId "3" with a null rosterId sends {"elite_id":"3"}.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("elite_id", eliteId);
            jsonObject.put("roster_id", rosterId);
            String params = jsonObject.toString();
            HttpClient.getInstance().post(url, params, callback);
        }catch (Exception e){
            // Exceptions while building the body or calling the client reach the subscriber as
            // errors with code 0.
            callback.onFailure(0, e.toString());
        }
    }
}
