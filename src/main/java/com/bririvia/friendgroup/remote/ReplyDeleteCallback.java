/*
 * Maps the HTTP client's callbacks for a reply delete onto a subscriber. The body is emitted only
 * when its code is 200, and every other outcome is an error.
 */
package com.bririvia.friendgroup.remote;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.bririvia.Model.BaseBean;

import org.json.JSONObject;

import rx.Subscriber;

import com.utils.http.HttpCallback;

class ReplyDeleteCallback extends HttpCallback{

    /*package*/ final ReplyDeleteObservable owner;
    /*package*/ final Subscriber subscriber;

    /*package*/ ReplyDeleteCallback(ReplyDeleteObservable owner, Subscriber subscriber) {
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int i, String s) {
        try {
            Gson gson = new Gson();
            BaseBean baseBean = gson.fromJson(s, BaseBean.class);
            if (baseBean != null && !TextUtils.isEmpty(baseBean.message)) {
                subscriber.onError(new Throwable(baseBean.message));
            } else {
                subscriber.onError(new Throwable(s));
            }
        } catch (Exception e) {
            subscriber.onError(new Throwable(s));
        }
    }

    @Override
    public void onSuccess(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            // A missing or non-numeric code reads as 0 and so fails. For example, {"code":200}
            // emits the body, and {"code":404} calls onError with the body text.
            int code = jsonObject.optInt("code");
            if (code == 200) {
                subscriber.onNext(s);
                subscriber.onCompleted();
            } else {
                subscriber.onError(new Throwable(s));
            }
        } catch (Exception e) {
            // On a parse exception the raw body, not the exception, becomes the error message
            // here, so callers see server text in both the non-200 and unparsable cases.
            subscriber.onError(new Throwable(s));
        }
    }
}
