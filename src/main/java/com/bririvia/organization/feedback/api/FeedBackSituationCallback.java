/*
 * Converts the situation-list response into a FeedBackIndexList. Gson reads the body as an array
 * of FeedBackIndex through FeedBackSituationTypeToken, and the result is copied, emitted and
 * completed. Errors carry the parsed server message when possible.
 */
package com.bririvia.organization.feedback.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.utils.http.HttpCallback;
import com.bririvia.Model.BaseBean;
import com.bririvia.organization.feedback.model.FeedBackIndex;
import com.bririvia.organization.feedback.model.FeedBackIndexList;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import rx.Subscriber;

class FeedBackSituationCallback extends HttpCallback {

    final FeedBackSituationSubscriber owner;
    final Subscriber subscriber;

    FeedBackSituationCallback(FeedBackSituationSubscriber owner, Subscriber subscriber){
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
            // The token preserves LinkedList<FeedBackIndex>, so each array element becomes a
            // FeedBackIndex object.
            Type type = new FeedBackSituationTypeToken(this).getType();
            LinkedList<FeedBackIndex> model = new Gson().fromJson(s, type);
            FeedBackIndexList page_model = new FeedBackIndexList();
            // A null result from an empty or "null" body makes this copy throw and reach the
            // catch. A body of [] produces an empty list.
            page_model.feedBackIndices = new ArrayList<>(model);
            subscriber.onNext(page_model);
            subscriber.onCompleted();
        }catch (Exception e){
            e.printStackTrace();
            subscriber.onError(new Throwable(s));
        }
    }
}
