/*
 * Rx OnSubscribe that POSTs a JSON filter of org id, search text and teacher id to
 * /contact/workmate/list. The reply is handled by a WorkmateListCallback.
 */
package com.bririvia.net.contact;

import com.utils.http.HttpCallback;
import com.utils.net.HttpClient;
import com.bririvia.Model.UserInfoList;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

class WorkmateListFetcher implements Observable.OnSubscribe{
    final WorkmateListRepository repository;
    final int orgId;
    final String searchContent;
    final int teacherId;

    WorkmateListFetcher(WorkmateListRepository repository, int orgId, String searchContent, int teacherId) {
        this.repository = repository;
        this.orgId = orgId;
        this.searchContent = searchContent;
        this.teacherId = teacherId;
    }

    @Override
    public void call(Object subscriber) {
        fetch((Subscriber<? super UserInfoList>) subscriber);
    }

    public void fetch(final Subscriber<? super UserInfoList> subscriber){
        final HttpCallback callback = new WorkmateListCallback(this, subscriber);

        try {
            // Example: orgId 3, searchContent "li" and teacherId 7 produce a body with org_id 3,
            // search_content "li" and teacher_id 7. A null searchContent leaves the search_content
            // key out, since org.json put removes a key given null.
            JSONObject requestObj = new JSONObject();
            requestObj.put("org_id", orgId);
            requestObj.put("search_content", searchContent);
            requestObj.put("teacher_id", teacherId);
            HttpClient.getInstance().post("/contact/workmate/list", requestObj.toString(), callback);
        } catch (Exception e) {
            // Any exception while building the body or starting the POST goes to onFailure with
            // status 0, so the subscriber still receives onError.
            callback.onFailure(0, e.toString());
        }
    }
}
