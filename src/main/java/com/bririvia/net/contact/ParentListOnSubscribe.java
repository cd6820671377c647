/*
 * Runs the parent-contact query on subscribe. orgId, searchContent and teacherId are written into
 * a JSON body posted to the list endpoint, and ParentListCallback turns the reply into a
 * UserInfoList.
 */
package com.bririvia.net.contact;

import com.bririvia.Model.UserInfoList;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

import com.utils.client.HttpClient;
import com.utils.http.HttpCallback;

class ParentListOnSubscribe implements Observable.OnSubscribe<UserInfoList> {

    final ParentListRepository service;

    final int orgId;
    final String searchContent;
    final int teacherId;

    ParentListOnSubscribe(ParentListRepository service, int orgId, String searchContent, int teacherId) {
        this.service = service;
        this.orgId = orgId;
        this.searchContent = searchContent;
        this.teacherId = teacherId;
    }

    public void execute(Subscriber<? super UserInfoList> subscriber) {
        HttpCallback httpCallback = new ParentListCallback(this, subscriber);
        try {
            /**
             * 请求接口的参数
             */
            JSONObject body = new JSONObject();
            // orgId and teacherId are ints and go out as JSON numbers. searchContent is put with
            // no emptiness check, unlike the optional filters in the expiry list query.
            body.put("org_id", orgId);
            body.put("search_content", searchContent);
            body.put("teacher_id", teacherId);


            HttpClient.getInstance().request("/contact/parent/list", body.toString(), httpCallback);
        } catch (Exception e) {
            // An exception while building or sending reaches the subscriber as onError through the
            // failure path, with code 0.
            httpCallback.onFailure(0, e.toString());
        }
    }

    @Override
    public void call(Subscriber<? super UserInfoList> t) {
        execute(t);
    }
}
