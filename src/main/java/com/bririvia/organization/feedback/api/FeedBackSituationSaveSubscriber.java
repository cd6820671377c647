/*
 * Posts a FeedBackSituationList to the add-or-update endpoint when subscribed. The response goes
 * to a FeedBackSituationSaveCallback.
 */
package com.bririvia.organization.feedback.api;

import com.utils.client.HttpClient;
import com.utils.http.HttpCallback;
import com.bririvia.organization.feedback.model.FeedBackSituationList;

import rx.Observable;
import rx.Subscriber;

class FeedBackSituationSaveSubscriber implements Observable.OnSubscribe<String>{

    final FeedBackSituationSaveRequest owner;
    final FeedBackSituationList list;

    FeedBackSituationSaveSubscriber(FeedBackSituationSaveRequest owner, FeedBackSituationList list){
        this.owner = owner;
        this.list = list;
    }

    @Override
    public void call(Subscriber<? super String> subscriber) {
        HttpCallback callback = new FeedBackSituationSaveCallback(this, subscriber);
        String url = "/wtFeedbackSituation/addOrUpdate";

        try {
            // The body is the list's toString output, posted unchanged. A null list throws here
            // and is reported through onFailure with code 0.
            String params = list.toString();
            HttpClient.getInstance().post(url, params, callback);
        }catch (Exception e){
            callback.onFailure(0, e.toString());
        }
    }
}
