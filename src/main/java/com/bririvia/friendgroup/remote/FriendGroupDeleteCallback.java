/*
 * Maps the HTTP client's callbacks for a delete request onto a subscriber. The raw body is emitted
 * only when its JSON code is 200, and every other outcome becomes onError.
 */
package com.bririvia.friendgroup.remote;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.bririvia.Model.BaseBean;

import org.json.JSONObject;

import rx.Subscriber;

import com.utils.http.HttpCallback;

class FriendGroupDeleteCallback extends HttpCallback{

    /*package*/ final FriendGroupDeleteObservable owner;
    /*package*/ final Subscriber subscriber;

    /*package*/ FriendGroupDeleteCallback(FriendGroupDeleteObservable owner, Subscriber subscriber) {
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int i, String s) {
        try {
            Gson gson = new Gson();
            // The message field of a JSON error body is preferred. A body Gson can't parse, or one
            // with an empty message, is passed on unchanged.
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
            // optInt yields 0 when code is missing or not numeric, so such a body counts as a
            // failure. For example, {"code":200} emits the whole body text, while {"code":500}
            // calls onError with that body as the message.
            int code = jsonObject.optInt("code");
            if (code == 200) {
                subscriber.onNext(s);
                subscriber.onCompleted();
            } else {
                subscriber.onError(new Throwable(s));
            }
        } catch (Exception e) {
            // A non-JSON body makes the JSONObject constructor throw, and that exception itself is
            // what reaches onError.
            subscriber.onError(e);
        }
    }
}
