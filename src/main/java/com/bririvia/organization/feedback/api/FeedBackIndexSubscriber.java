/*
 * Builds the JSON filter body for the index list and posts it when subscribed. The response is
 * handled by a FeedBackIndexCallback bound to the same subscriber.
 */
package com.bririvia.organization.feedback.api;

import android.text.TextUtils;

import com.utils.client.HttpClient;
import com.utils.http.HttpCallback;
import com.bririvia.organization.feedback.model.FeedBackIndexList;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

class FeedBackIndexSubscriber implements Observable.OnSubscribe<FeedBackIndexList>{

    final FeedBackIndexRequest owner;
    final String indexPId;
    final String templateId;

    FeedBackIndexSubscriber(FeedBackIndexRequest owner, String indexPId, String templateId){
        this.owner = owner;
        this.indexPId = indexPId;
        this.templateId = templateId;
    }

    @Override
    public void call(Subscriber<? super FeedBackIndexList> subscriber) {
        HttpCallback callback = new FeedBackIndexCallback(this, subscriber);
        String url = "/wtFeedbackIndex/list";

        try {
            // only non-empty filters are sent
            JSONObject jsonObject = new JSONObject();
            // With indexPId "" and templateId "7" the body becomes {"template_id":"7"}. With both
            // empty or null, the body is {}.
            if (!TextUtils.isEmpty(indexPId)){
                jsonObject.put("index_p_id", indexPId);
            }
            if (!TextUtils.isEmpty(templateId)){
                jsonObject.put("template_id", templateId);
            }
            String params = jsonObject.toString();

            HttpClient.getInstance().post(url, params, callback);
        }catch (Exception e){
            // A JSONException from put, or an exception thrown by the client, is reported here
            // with code 0.
            callback.onFailure(0, e.toString());
        }
    }
}
