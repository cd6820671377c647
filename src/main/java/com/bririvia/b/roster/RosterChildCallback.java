/*
 * Relays the reply of a single-child roster request. The body is parsed into one Roster and
 * emitted before completion, and failures end the subscriber with onError.
 */
package com.bririvia.b.roster;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.utils.http.HttpCallback;
import com.bririvia.Model.BaseBean;
import com.bririvia.Model.Roster;

import rx.Subscriber;

class RosterChildCallback extends HttpCallback {

    final RosterChildFetcher fetcher;
    final Subscriber subscriber;

    RosterChildCallback(RosterChildFetcher fetcher, Subscriber subscriber) {
        this.fetcher = fetcher;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int statusCode, String error_msg) {
        // Uses the server's non-empty message if the text parses to one, and the raw text
        // otherwise; statusCode is not used.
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
        try {
            Gson gson = new Gson();
            // An empty or null body parses to null, so onNext receives null rather than an error.
            // Malformed JSON throws, and the body becomes the error text.
            Roster roster = gson.fromJson(content,Roster.class);
            subscriber.onNext(roster);
            subscriber.onCompleted();

        } catch (Exception e) {
            subscriber.onError(new Throwable(content));
        }
    }
}
