/*
 * Turns the HTTP reply for the child-list request into one Rx event. A failure becomes onError
 * with the best message found. A success body is parsed as a JSON array of FeedBackChild, wrapped
 * in a FeedBackChildList, and emitted once before completion.
 */
package com.bririvia.organization.feedback.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.bririvia.Model.BaseBean;
import com.bririvia.organization.feedback.model.FeedBackChild;
import com.bririvia.organization.feedback.model.FeedBackChildList;
import com.utils.http.HttpCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import rx.Subscriber;

class ChildListCallback extends HttpCallback{
    final ChildListOnSubscribe owner;
    final Subscriber subscriber;

    ChildListCallback(ChildListOnSubscribe owner,Subscriber subscriber) {
        this.owner = owner;
        this.subscriber = subscriber;
    }



    /**
     * Prefers the message field of a JSON error body. If the result is null, the message is empty,
     * or Gson cannot read the text as an object, the raw message is used instead. For example,
     * {"message":"denied"} yields "denied", while plain text is passed through.
     */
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
            Type type = new ChildListTypeToken(this).getType();
            LinkedList<FeedBackChild> list = new Gson().fromJson(text,type);
            FeedBackChildList feedBackChildList = new FeedBackChildList();
            // An empty body makes Gson return null, so this copy throws and the catch reports the
            // raw text.
            feedBackChildList.feedBackChildren=new ArrayList<>(list);
            subscriber.onNext(feedBackChildList);
            subscriber.onCompleted();
        } catch (Exception e) {
            e.printStackTrace();
            subscriber.onError(new Throwable(text));
        }
    }
}
