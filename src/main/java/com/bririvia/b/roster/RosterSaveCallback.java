/*
 * Relays the result of a roster add-or-update request: the raw response text on success, or an
 * error message on failure.
 */
package com.bririvia.b.roster;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.utils.http.HttpCallback;
import com.bririvia.Model.BaseBean;

import rx.Subscriber;

class RosterSaveCallback extends HttpCallback {

    final RosterSaveFetcher fetcher;
    final Subscriber subscriber;

    RosterSaveCallback(RosterSaveFetcher fetcher, Subscriber subscriber) {
        this.fetcher = fetcher;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int statusCode, String error_msg) {
        // Reports a non-empty server message when the text parses to one, and the raw text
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
        // The response body is emitted as-is, without parsing, and then the stream completes.
        subscriber.onNext(content);
        subscriber.onCompleted();
    }
}
