/*
 * Converts the expiry-list reply into one ExpireList for the subscriber. Gson reads the success
 * body as a JSON array of ExpireInfo through ExpireListTypeToken. The items are copied into an
 * ArrayList and emitted before completion. A failure body is parsed as a BaseBean, so its
 * non-empty message becomes the error text, and the raw body is used otherwise.
 */
package com.bririvia.expire;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.bririvia.Model.BaseBean;
import com.bririvia.Model.ExpireInfo;
import com.bririvia.Model.ExpireList;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import rx.Subscriber;

import com.utils.http.HttpCallback;

class ExpireListCallback extends HttpCallback {
    final ExpireListOnSubscribe owner;
    final Subscriber subscriber;

    ExpireListCallback(ExpireListOnSubscribe owner, Subscriber subscriber) {
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int code, String errorResponse) {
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
            Type type = new ExpireListTypeToken(this).getType();
            LinkedList<ExpireInfo> expireInfos = gson.fromJson(response, type);

            ExpireList expireList = new ExpireList();
            // A null parse result, as from an empty body, makes this copy throw, and the catch
            // then reports the raw response.
            expireList.expireInfos = new ArrayList<>(expireInfos);
            subscriber.onNext(expireList);
            subscriber.onCompleted();
        } catch (Exception ex) {
            subscriber.onError(new Throwable(response));
        }
    }
}
