/*
 * Adapts the HTTP client's callback for the institution request into Rx events. A success body is
 * passed on unchanged as one item, followed by completion. A failure body becomes an error
 * carrying the server's message field when there is one.
 */
package com.bririvia.org;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.bririvia.Model.BaseBean;

import com.utils.http.HttpCallback;

import rx.Subscriber;

class InstitutionHttpCallback extends HttpCallback {
    final InstitutionOnSubscribe owner;
    final Subscriber subscriber;
    InstitutionHttpCallback(InstitutionOnSubscribe self, Subscriber subscriber){
        this.owner = self;
        this.subscriber = subscriber;
    }
    @Override
    public void onFailure(int statusCode, String err){
        try {
            Gson gson = new Gson();
            BaseBean baseBean = gson.fromJson(err, BaseBean.class);
            // A body that Gson parses to null, or one with an empty message, falls back to the raw
            // body. Unreadable JSON lands in the catch, which does the same.
            if (baseBean != null && !TextUtils.isEmpty(baseBean.message)){
                subscriber.onError(new Throwable(baseBean.message));
            } else {
                subscriber.onError(new Throwable(err));
            }
        } catch (Exception e){
            subscriber.onError(new Throwable(err));
        }
    }

    @Override
    public void onSuccess(String success){
        subscriber.onNext(success);
        subscriber.onCompleted();
    }
}
