/*
 * Delivers the publish response to the subscriber as a plain string. Failures become errors whose
 * text is the parsed server message or the raw failure text.
 */
package com.bririvia.organization.feedback.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.utils.http.HttpCallback;
import com.bririvia.Model.BaseBean;

import rx.Subscriber;

class FeedBackPublishCallback extends HttpCallback {

    final FeedBackPublishSubscriber owner;
    final Subscriber subscriber;

    FeedBackPublishCallback(FeedBackPublishSubscriber owner, Subscriber subscriber){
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
            // The body is emitted unparsed, so the caller sees exactly the string the server
            // returned.
            subscriber.onNext(s);
            subscriber.onCompleted();
        }catch (Exception e){
            e.printStackTrace();
            subscriber.onError(new Throwable(s));
        }
    }
}
