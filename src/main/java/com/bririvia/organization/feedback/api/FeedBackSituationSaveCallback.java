/*
 * Passes the save response through to the subscriber as a raw string. Failures become errors using
 * the server message when it can be parsed.
 */
package com.bririvia.organization.feedback.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.utils.http.HttpCallback;
import com.bririvia.Model.BaseBean;

import rx.Subscriber;

class FeedBackSituationSaveCallback extends HttpCallback {

    final FeedBackSituationSaveSubscriber owner;
    final Subscriber subscriber;

    FeedBackSituationSaveCallback(FeedBackSituationSaveSubscriber owner, Subscriber subscriber){
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int code, String err_mes) {

        try {
            BaseBean baseBean = new Gson().fromJson(err_mes, BaseBean.class);
            if (baseBean != null && !TextUtils.isEmpty(baseBean.message)){
                subscriber.onError(new Throwable(baseBean.message));
            }else{
                subscriber.onError(new Throwable(err_mes));
            }
        }catch (Exception e){
            subscriber.onError(new Throwable(err_mes));
        }
    }

    @Override
    public void onSuccess(String s) {
        try{
            // The response body is emitted without parsing, so the caller gets the string exactly
            // as returned.
            subscriber.onNext(s);
            subscriber.onCompleted();
        }catch (Exception e){
            e.printStackTrace();
            subscriber.onError(new Throwable(s));
        }
    }
}
