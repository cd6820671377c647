/*
 * Relays the result of a roster state change: the raw response text on success, or an error
 * message on failure.
 */
package com.bririvia.b.roster;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.utils.http.HttpCallback;
import com.bririvia.Model.BaseBean;

import rx.Subscriber;

class RosterStateCallback extends HttpCallback {

    final RosterStateFetcher fetcher;
    final Subscriber subscriber;

    RosterStateCallback(RosterStateFetcher fetcher, Subscriber subscriber) {
        this.fetcher = fetcher;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int statusCode, String error_msg) {
        // A non-empty message parsed from the text is preferred, and the raw text is used
        // otherwise; statusCode does not matter.
        try {
            Gson gson = new Gson();
            BaseBean baseBean = gson.fromJson(error_msg, BaseBean.class);
            if (baseBean != null && !TextUtils.isEmpty(baseBean.message)) {
                subscriber.onError(new Throwable(baseBean.message));
                return;
            }
            subscriber.onError(new Throwable(error_msg));
        } catch (Exception e) {
            subscriber.onError(new Throwable(error_msg));
        }
    }

    @Override
    public void onSuccess(String content) {
            // Emits the body unparsed, then completes.
            subscriber.onNext(content);
            subscriber.onCompleted();
    }
}
