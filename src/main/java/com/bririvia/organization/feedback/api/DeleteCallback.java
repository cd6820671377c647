/*
 * Relays the outcome of the delete request to its subscriber. The raw success body is emitted
 * unchanged, followed by completion. A failure is reported with the message field of a JSON error
 * body when that is non-empty, otherwise with the raw failure text.
 */
package com.bririvia.organization.feedback.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.bririvia.Model.BaseBean;
import com.utils.http.HttpCallback;

import rx.Subscriber;

class DeleteCallback extends HttpCallback{
    final DeleteOnSubscribe owner;
    final Subscriber subscriber;

    DeleteCallback(DeleteOnSubscribe owner,Subscriber subscriber) {
        this.owner = owner;
        this.subscriber = subscriber;
    }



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
            // No parsing happens here, so any body, including an empty one, counts as success.
            subscriber.onNext(text);
            subscriber.onCompleted();
        } catch (Exception e) {
            e.printStackTrace();
            subscriber.onError(new Throwable(text));
        }
    }
}
