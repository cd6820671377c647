/*
 * Maps the response of a yes/no check onto Rx signals. A success body is parsed as BaseBean, and
 * its message decides whether true or false is emitted. Transport failures become errors that
 * carry the server's message when one can be parsed.
 */
package com.bririvia.organization.feedback.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.utils.http.HttpCallback;
import com.bririvia.Model.BaseBean;

import rx.Subscriber;

class FeedBackAllFeedbackCallback extends HttpCallback {

    final FeedBackAllFeedbackSubscriber owner;
    final Subscriber subscriber;

    FeedBackAllFeedbackCallback(FeedBackAllFeedbackSubscriber owner, Subscriber subscriber){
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
            // the answer is carried as "true" or "false" in the message field
            BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
            // The comparison is exact and case-sensitive. Message "true" emits true, while "TRUE"
            // or "yes" fall through to the error branch with the raw body as its text.
            if (baseBean != null && !TextUtils.isEmpty(baseBean.message) && baseBean.message.equals("true")){
                subscriber.onNext(true);
            }else if (baseBean != null && !TextUtils.isEmpty(baseBean.message) && baseBean.message.equals("false")){
                subscriber.onNext(false);
            }else{
                subscriber.onError(new Throwable(s));
            }

            subscriber.onCompleted();
        }catch (Exception e){
            e.printStackTrace();
            subscriber.onError(new Throwable(s));
        }
    }
}
