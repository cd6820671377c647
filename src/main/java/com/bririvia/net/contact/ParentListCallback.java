/*
 * Converts the parent-contact reply into a UserInfoList for the subscriber. Gson reads the success
 * body as a JSON array of UserInfo, which is copied into the list's parent field and emitted
 * before completion. On failure the body is first passed to Logger.log and then read as a
 * BaseBean, whose non-empty message, or else the raw body, becomes the error.
 */
package com.bririvia.net.contact;

import android.text.TextUtils;

import com.android.appcommonlib.util.log.Logger;
import com.google.gson.Gson;
import com.bririvia.Model.BaseBean;
import com.bririvia.Model.UserInfo;
import com.bririvia.Model.UserInfoList;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import rx.Subscriber;

import com.utils.http.HttpCallback;

class ParentListCallback extends HttpCallback {
    final ParentListOnSubscribe owner;
    final Subscriber subscriber;

    ParentListCallback(ParentListOnSubscribe owner, Subscriber subscriber) {
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int code, String errorResponse) {
        // This runs before parsing, so the body is passed to the logger even when parsing it
        // fails.
        Logger.log("errorMessage:==" + errorResponse);
        try {
            BaseBean bean = new Gson().fromJson(errorResponse, BaseBean.class);
            if (bean != null && !TextUtils.isEmpty(bean.message)) {
                subscriber.onError(new Throwable(bean.message));
            } else {
                subscriber.onError(new Throwable(errorResponse));
            }
        } catch (Exception ex) {
            subscriber.onError(new Throwable(errorResponse));
        }
    }

    @Override
    public void onSuccess(String response) {
        try {
            Gson gson = new Gson();
            Type type = new ParentListTypeToken(this).getType();
            LinkedList<UserInfo> parentInfos = gson.fromJson(response, type);

            UserInfoList userInfoList = new UserInfoList();
            // A null parse result, as from an empty body, makes this copy throw, and the catch
            // reports the raw response.
            userInfoList.parent = new ArrayList<>(parentInfos);
            subscriber.onNext(userInfoList);
            subscriber.onCompleted();
        } catch (Exception ex) {
            subscriber.onError(new Throwable(response));
        }
    }
}
