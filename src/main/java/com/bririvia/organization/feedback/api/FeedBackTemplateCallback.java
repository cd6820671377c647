/*
 * Converts the template-list response into a FeedBackTemplateList. Gson reads the body as a JSON
 * array of FeedBackTemplate through a TypeToken, and the result is copied into the holder, emitted
 * and completed. Failures are reported as errors with the server message when it can be parsed.
 */
package com.bririvia.organization.feedback.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.utils.http.HttpCallback;
import com.bririvia.Model.BaseBean;
import com.bririvia.organization.feedback.model.FeedBackTemplate;
import com.bririvia.organization.feedback.model.FeedBackTemplateList;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import rx.Subscriber;

class FeedBackTemplateCallback extends HttpCallback {

    final FeedBackTemplateSubscriber owner;
    final Subscriber subscriber;

    FeedBackTemplateCallback(FeedBackTemplateSubscriber owner, Subscriber subscriber){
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
            // The token carries the full generic type LinkedList<FeedBackTemplate>, so the
            // elements are built as FeedBackTemplate objects.
            Type type = new FeedBackTemplateTypeToken(this).getType();
            LinkedList<FeedBackTemplate> model = new Gson().fromJson(s, type);
            FeedBackTemplateList page_model = new FeedBackTemplateList();
            // An empty or "null" body makes fromJson return null, so this copy throws and the raw
            // body is sent as the error. The body [] gives an empty template list.
            page_model.feedBackTemplates = new ArrayList<>(model);
            subscriber.onNext(page_model);
            subscriber.onCompleted();
        }catch (Exception e){
            e.printStackTrace();
            subscriber.onError(new Throwable(s));
        }
    }
}
