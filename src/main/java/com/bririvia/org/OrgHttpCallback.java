/*
 * Turns the org request's HTTP outcome into Rx events. Gson parses a success body into one
 * OrgInfo, which is emitted and then followed by completion. A failure body yields an error with
 * the server's message field or, when that is missing, the raw body.
 */
package com.bririvia.org;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.bririvia.Model.BaseBean;
import com.bririvia.Model.OrgInfo;

import com.utils.http.HttpCallback;

import rx.Subscriber;

class OrgHttpCallback extends HttpCallback {
    final OrgOnSubscribe owner;
    final Subscriber subscriber;
    OrgHttpCallback(OrgOnSubscribe self, Subscriber subscriber){
        this.owner = self;
        this.subscriber = subscriber;
    }
    @Override
    public void onFailure(int statusCode, String err){
        try {
            Gson gson = new Gson();
            BaseBean baseBean = gson.fromJson(err, BaseBean.class);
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
        try {
            // A body that Gson cannot read as OrgInfo throws here. The catch then reports the raw
            // success body as the error message, so no item is emitted.
            OrgInfo org = new Gson().fromJson(success, OrgInfo.class);
            subscriber.onNext(org);
            subscriber.onCompleted();
        } catch (Exception e){
            subscriber.onError(new Throwable(success));
        }
    }
}
