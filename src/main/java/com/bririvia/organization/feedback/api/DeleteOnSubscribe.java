/*
 * Sends the delete request when subscribed, putting the id in the path and posting an empty JSON
 * object; DeleteCallback delivers the result.
 */
package com.bririvia.organization.feedback.api;

import com.utils.net.HttpClient;
import com.utils.http.HttpCallback;

import rx.Observable;
import rx.Subscriber;

class DeleteOnSubscribe implements Observable.OnSubscribe<String> {
    final FeedBackDeleteApiImpl owner;
    final String deleteId;

    DeleteOnSubscribe(FeedBackDeleteApiImpl owner, String deleteId) {
        this.owner = owner;
        this.deleteId = deleteId;
    }
    @Override
    public void call(Subscriber<? super String> subscriber) {
        HttpCallback httpCallback = new DeleteCallback(this,subscriber);
        // Plain concatenation: id 42 gives /wtFeedback/del/42, and a null id becomes the text
        // null.
        String url = "/wtFeedback/del/"+deleteId;
        try {
            HttpClient.getInstance().post(url,"{}","",httpCallback);
        } catch (Exception e) {
            httpCallback.onFailure(0,e.toString());
        }
    }
}
