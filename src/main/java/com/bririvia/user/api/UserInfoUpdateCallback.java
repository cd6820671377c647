/*
 * Emits the raw update reply and completes on success. On failure it sends onError with the
 * message field of a JSON error body when that field is non-empty, and falls back to errStr when
 * the body is null, lacks a message or fails to parse.
 */
package com.bririvia.user.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.utils.http.HttpCallback;
import com.bririvia.Model.BaseBean;

import rx.Subscriber;

class UserInfoUpdateCallback extends HttpCallback {
    final UserInfoUpdateOnSubscribe parent;
    final Subscriber subscriber;
    UserInfoUpdateCallback(UserInfoUpdateOnSubscribe p, Subscriber cb){
        parent = p;
        subscriber = cb;
    }

    @Override
    public void onFailure(int statusCode, String errStr) {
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
