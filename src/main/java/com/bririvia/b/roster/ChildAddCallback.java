/*
 * Relays the result of an add-child request to an Rx subscriber: the raw response text on success,
 * or an error message on failure.
 */
package com.bririvia.b.roster;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.utils.http.HttpCallback;
import com.bririvia.Model.BaseBean;

import rx.Subscriber;

class ChildAddCallback extends HttpCallback {

    final ChildAddFetcher fetcher;
    final Subscriber subscriber;

    ChildAddCallback(ChildAddFetcher fetcher, Subscriber subscriber) {
        this.fetcher = fetcher;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int statusCode, String error_msg) {
        // Reports the server's non-empty message if the text parses to one, and the raw text
        // otherwise; statusCode is ignored.
        try {
            Gson gson = new Gson();
            BaseBean baseBean = gson.fromJson(error_msg,BaseBean.class);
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
        // The body is passed on unparsed, followed by completion.
        subscriber.onNext(content);
        subscriber.onCompleted();
    }
}
