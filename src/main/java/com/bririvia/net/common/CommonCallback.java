/*
 * Turns the raw HTTP reply of the common-list request into Rx notifications for one subscriber. A
 * parsed CommonInfo is passed to CommonInfo.updateCommonInfo, then emitted and completed, and any
 * failure ends the stream with onError.
 */
package com.bririvia.net.common;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.utils.http.HttpCallback;
import com.bririvia.Model.BaseBean;
import com.bririvia.Model.CommonInfo;
import com.bririvia.wutopon.WTPApplication;

import rx.Subscriber;

class CommonCallback extends HttpCallback{
    final CommonFetcher fetcher;
    final Subscriber subscriber;

    CommonCallback(CommonFetcher fetcher, Subscriber subscriber) {
        this.fetcher = fetcher;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int statusCode, String errorMessage) {
        try {
            // Error text that parses as a BaseBean with a non-empty message yields that message. A
            // null result, an empty message or text that fails to parse, such as the exception
            // string sent by the fetcher, falls back to the raw errorMessage.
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
            CommonInfo commonInfo = new Gson().fromJson(response, CommonInfo.class);
            // Runs before onNext, so the update is done by the time the subscriber sees the value.
            // An exception here or in parsing skips emission and reports the raw response as the
            // error.
            CommonInfo.updateCommonInfo(WTPApplication.getContext(), commonInfo);
            subscriber.onNext(commonInfo);
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(new Throwable(response));
        }
    }
}
