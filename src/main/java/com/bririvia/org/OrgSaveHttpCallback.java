/*
 * Turns the save request's HTTP outcome into Rx events. A success body is emitted unchanged as one
 * string, then completion. A failure body becomes an error with the server's message field when
 * present.
 */
package com.bririvia.org;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.bririvia.Model.BaseBean;

import com.utils.http.HttpCallback;

import rx.Subscriber;

class OrgSaveHttpCallback extends HttpCallback {
    final OrgSaveOnSubscribe owner;
    final Subscriber subscriber;
    OrgSaveHttpCallback(OrgSaveOnSubscribe self, Subscriber subscriber){
        this.owner = self;
        this.subscriber = subscriber;
    }
    @Override
    public void onFailure(int statusCode, String err){
        try {
            Gson gson = new Gson();
            BaseBean baseBean = gson.fromJson(err, BaseBean.class);
            // Falls back to the raw body when Gson yields null or the message is empty. An
            // unreadable body does the same through the catch.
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
