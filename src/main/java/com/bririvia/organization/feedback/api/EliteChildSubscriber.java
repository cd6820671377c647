/*
 * On subscription, performs the GET for one feedback record chosen by two ids. The response goes
 * to an EliteChildCallback bound to that subscriber.
 */
package com.bririvia.organization.feedback.api;

import com.utils.client.HttpClient;
import com.utils.http.HttpCallback;
import com.bririvia.organization.feedback.model.FeedBackDetail;

import rx.Observable;
import rx.Subscriber;

class EliteChildSubscriber implements Observable.OnSubscribe<FeedBackDetail> {

    final FeedBackDetailQueryApiImpl owner;
    final String eliteId;
    final String childId;

    EliteChildSubscriber(FeedBackDetailQueryApiImpl owner, String eliteId,
                         String childId){
        this.owner = owner;
        this.eliteId = eliteId;
        this.childId = childId;
    }

    @Override
    public void call(Subscriber<? super FeedBackDetail> subscriber) {

        HttpCallback callback = new EliteChildCallback(this, subscriber);
        // For eliteId "12" and childId "5" the path is /wtFeedback/elite/12/child/5. A null id is
        // concatenated as the text null.
        String url = "/wtFeedback/elite/" + eliteId + "/child/" + childId;
        try {
            HttpClient.getInstance().get(url, callback);
        }catch (Exception e){
            // A synchronous exception from the client is sent through the same callback with code
            // 0, so the subscriber receives onError instead of the exception escaping call.
            callback.onFailure(0, e.toString());
        }

    }
}
