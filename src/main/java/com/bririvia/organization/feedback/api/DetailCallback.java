/*
 * Parses a successful detail response into one FeedBackDetail and emits it before completing.
 * Failures and parse errors become onError, using the message field of a JSON error body when
 * non-empty, otherwise the raw text.
 */
package com.bririvia.organization.feedback.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.bririvia.Model.BaseBean;
import com.bririvia.organization.feedback.model.FeedBackDetail;
import com.utils.http.HttpCallback;

import rx.Subscriber;

class DetailCallback extends HttpCallback{
    final DetailOnSubscribe owner;
    final Subscriber subscriber;

    DetailCallback(DetailOnSubscribe owner,Subscriber subscriber) {
        this.owner = owner;
        this.subscriber = subscriber;
    }



    @Override
    public void onFailure(int statusCode, String message) {
        try {
            Gson gson = new Gson();
            BaseBean baseBean = gson.fromJson(message, BaseBean.class);
            if (baseBean!=null&&!TextUtils.isEmpty(baseBean.message)){
                subscriber.onError(new Throwable(baseBean.message));
            }else{
                subscriber.onError(new Throwable(message));
            }
        }catch (Exception e){
            subscriber.onError(new Throwable(message));
        }
    }

    @Override
    public void onSuccess(String text) {
        try {
            // A body Gson cannot map to FeedBackDetail throws and lands in the catch with the raw
            // text. An empty body gives null, which is emitted as the value.
            FeedBackDetail detail = new Gson().fromJson(text,FeedBackDetail.class);
            subscriber.onNext(detail);
            subscriber.onCompleted();
        } catch (Exception e) {
            e.printStackTrace();
            subscriber.onError(new Throwable(text));
        }
    }
}
