/*
 * Posts the paging and institution filter for templates when subscribed. The response is handled
 * by a FeedBackTemplateCallback bound to the subscriber.
 */
package com.bririvia.organization.feedback.api;

import com.utils.client.HttpClient;
import com.utils.http.HttpCallback;
import com.bririvia.organization.feedback.model.FeedBackTemplateList;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

class FeedBackTemplateSubscriber implements Observable.OnSubscribe<FeedBackTemplateList>{

    final FeedBackTemplateRequest owner;
    final int page;
    final int size;
    final int institutionId;

    FeedBackTemplateSubscriber(FeedBackTemplateRequest owner, int page, int size, int institutionId){
        this.owner = owner;
        this.page = page;
        this.size = size;
        this.institutionId = institutionId;
    }

    @Override
    public void call(Subscriber<? super FeedBackTemplateList> subscriber) {
        HttpCallback callback = new FeedBackTemplateCallback(this, subscriber);
        String url = "/wtFeedbackTemplate/list";

        try {
            // For page 1, size 10 and institutionId 5 the body is
            // {"page":1,"size":10,"institution_id":5}. All three values are sent as numbers with
            // no range check.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page", page);
            jsonObject.put("size", size);
            jsonObject.put("institution_id", institutionId);
            String params = jsonObject.toString();
            HttpClient.getInstance().post(url, params, callback);
        }catch (Exception e){
            // Any exception from body building or the client is reported with code 0 through the
            // same callback.
            callback.onFailure(0, e.toString());
        }
    }
}
