/*
 * Converts the payment-list reply into a PayList for the subscriber. Gson reads the success body
 * as a JSON array of PayInfo, and the items are copied into an ArrayList and emitted once before
 * completion. A failure body is read as a BaseBean: its non-empty message becomes the error text,
 * and the raw body is used otherwise.
 */
package com.bririvia.expire;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.bririvia.Model.BaseBean;
import com.bririvia.Model.PayInfo;
import com.bririvia.Model.PayList;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import rx.Subscriber;

import com.utils.http.HttpCallback;

class PayListCallback extends HttpCallback {
    final PayListOnSubscribe owner;
    final Subscriber subscriber; // 订阅者 rx.Observer

    PayListCallback(PayListOnSubscribe owner, Subscriber subscriber) {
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
            Type type = new PayInfoTypeToken(this).getType();
            LinkedList<PayInfo> payInfos = gson.fromJson(response, type);

            PayList payList = new PayList();
            // A null parse result, as from an empty body, makes this copy throw, and the catch
            // reports the raw response.
            payList.payInfos = new ArrayList<>(payInfos);
            subscriber.onNext(payList);
            subscriber.onCompleted();
        } catch (Exception ex) {
            subscriber.onError(new Throwable(response));
        }
    }
}
