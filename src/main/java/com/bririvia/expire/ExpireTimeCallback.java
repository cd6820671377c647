/*
 * Turns the single-record expiry reply into an ExpireTimeInfo for the subscriber. Gson reads the
 * success body as one object, which is emitted and followed by completion. A failure body is
 * parsed as a BaseBean, so its non-empty message, or else the raw body, becomes the error.
 */
package com.bririvia.expire;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.bririvia.Model.BaseBean;
import com.bririvia.Model.ExpireTimeInfo;

import rx.Subscriber;

import com.utils.http.HttpCallback;

class ExpireTimeCallback extends HttpCallback {
    final ExpireTimeOnSubscribe owner;
    final Subscriber subscriber;

    ExpireTimeCallback(ExpireTimeOnSubscribe owner, Subscriber subscriber) {
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int code, String errorResponse) {
        try {
            BaseBean bean = new Gson().fromJson(errorResponse, BaseBean.class);
            if (bean != null && !TextUtils.isEmpty(bean.message)) {
                subscriber.onError(new Throwable(bean.message));
            } else {
                subscriber.onError(new Throwable(errorResponse));
            }
        } catch (Exception ex) {
            subscriber.onError(new Throwable(errorResponse));
        }
    }

    @Override
    public void onSuccess(String response) {
        try {
            Gson gson = new Gson();
            // A null parse result is emitted as it is, because nothing here dereferences it.
            ExpireTimeInfo expireTimeInfo = gson.fromJson(response, ExpireTimeInfo.class);
            subscriber.onNext(expireTimeInfo);
            subscriber.onCompleted();
        } catch (Exception e) {
            // Malformed JSON lands here: the trace is printed and the raw response becomes the
            // error.
            e.printStackTrace();
            subscriber.onError(new Throwable(response));
        }
    }
}
