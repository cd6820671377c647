/*
 * Turns the raw HTTP outcome of the single-record request into Rx signals. A successful body is
 * parsed by Gson into one FeedBackDetail, which is emitted and then completed. Any failure becomes
 * an error on the subscriber.
 */
package com.bririvia.organization.feedback.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.utils.http.HttpCallback;
import com.bririvia.Model.BaseBean;
import com.bririvia.organization.feedback.model.FeedBackDetail;

import rx.Subscriber;

class EliteChildCallback extends HttpCallback{

    final EliteChildSubscriber owner;
    final Subscriber subscriber;

    EliteChildCallback(EliteChildSubscriber owner, Subscriber subscriber){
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
            // If the body cannot be read as a FeedBackDetail object, fromJson throws. The
            // subscriber then gets an error whose text is the whole raw body.
            FeedBackDetail model = new Gson().fromJson(s, FeedBackDetail.class);
            subscriber.onNext(model);
            subscriber.onCompleted();
        }catch (Exception e){
            e.printStackTrace();
            subscriber.onError(new Throwable(s));
        }
    }
}
