/*
 * Converts the paged feedback response into a FeedBackList. The body is read as a JSON array of
 * FeedBackDetail through a TypeToken, copied into the holder, then emitted and completed.
 * Transport failures become errors with the server message when one can be parsed.
 */
package com.bririvia.organization.feedback.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.utils.http.HttpCallback;
import com.bririvia.Model.BaseBean;
import com.bririvia.organization.feedback.model.FeedBackDetail;
import com.bririvia.organization.feedback.model.FeedBackList;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import rx.Subscriber;

class FeedBackListCallback extends HttpCallback {

    final FeedBackListSubscriber owner;
    final Subscriber subscriber;

    FeedBackListCallback(FeedBackListSubscriber owner, Subscriber subscriber){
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
            // getType yields LinkedList<FeedBackDetail> with its element type intact, which a
            // plain class literal could not express.
            Type type = new FeedBackListTypeToken(this).getType();
            LinkedList<FeedBackDetail> model = new Gson().fromJson(s, type);
            FeedBackList page_model = new FeedBackList();
            // A null from fromJson, caused by an empty or "null" body, makes this copy throw. The
            // catch then reports the raw body as the error.
            page_model.feedBackDetails = new ArrayList<>(model);
            subscriber.onNext(page_model);
            subscriber.onCompleted();
        }catch (Exception e){
            e.printStackTrace();
            subscriber.onError(new Throwable(s));
        }
    }
}
