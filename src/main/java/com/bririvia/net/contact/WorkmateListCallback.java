/*
 * Parses the workmate-list reply, a JSON array of UserInfo, into a UserInfoList whose parent field
 * holds the entries in response order. It then emits the list and completes, and any failure ends
 * in onError.
 */
package com.bririvia.net.contact;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.utils.http.HttpCallback;
import com.bririvia.Model.BaseBean;
import com.bririvia.Model.UserInfo;
import com.bririvia.Model.UserInfoList;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import rx.Subscriber;

class WorkmateListCallback extends HttpCallback {
    final WorkmateListFetcher fetcher;
    final Subscriber subscriber;

    WorkmateListCallback(WorkmateListFetcher fetcher, Subscriber subscriber) {
        this.fetcher = fetcher;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int statusCode, String errorMessage) {
        try {
            // A non-empty BaseBean message becomes the error text. Otherwise, or when parsing
            // throws, the raw errorMessage is used.
            BaseBean baseBean = new Gson().fromJson(errorMessage, BaseBean.class);
            if(null != baseBean && !TextUtils.isEmpty(baseBean.message)) {
                subscriber.onError(new Throwable(baseBean.message));
            } else {
                subscriber.onError(new Throwable(errorMessage));
            }
        } catch (Exception e) {
            subscriber.onError(new Throwable(errorMessage));
        }
    }

    @Override
    public void onSuccess(String response) {
        try {
            Type tokenType = new WorkmateListToken(this).getType();
            // A "null" or empty body parses to null, so the ArrayList copy throws and the raw
            // response is reported as the error. An empty array gives an empty list.
            LinkedList<UserInfo> userInfos = new Gson().fromJson(response, tokenType);
            UserInfoList userInfoList = new UserInfoList();
            userInfoList.parent = new ArrayList<UserInfo>(userInfos);
            subscriber.onNext(userInfoList);
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(new Throwable(response));
        }
    }
}
