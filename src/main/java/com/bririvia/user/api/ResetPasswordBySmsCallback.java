/*
 * Turns the HTTP result of the SMS-code reset into subscriber events: success passes the raw
 * response string and then completes, and failure emits onError with the best message available.
 */
package com.bririvia.user.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.utils.http.HttpCallback;
import com.bririvia.Model.BaseBean;

import rx.Subscriber;

class ResetPasswordBySmsCallback extends HttpCallback {
    final ResetPasswordBySmsOnSubscribe parent;
    final Subscriber subscriber;
    ResetPasswordBySmsCallback(ResetPasswordBySmsOnSubscribe p, Subscriber cb){
        parent = p;
        subscriber = cb;
    }

    @Override
    public void onFailure(int statusCode, String errStr) {
        // A JSON body with a non-empty message, such as {"message":"x"}, yields the error text
        // "x". A null body, a body without a message, or text that is not a JSON object all fall
        // back to the raw errStr; statusCode is not used.
        try{
            Gson gson = new Gson();
            BaseBean errBean = gson.fromJson(errStr, BaseBean.class);
            if(errBean!=null && !TextUtils.isEmpty(errBean.message)){
                subscriber.onError(new Throwable(errBean.message));
            }else{
                subscriber.onError(new Throwable(errStr));
            }
        }catch(Exception e){
            subscriber.onError(new Throwable(errStr));
        }
    }

    @Override
    public void onSuccess(String returnStr) {

        subscriber.onNext(returnStr);
        subscriber.onCompleted();
    }
}
