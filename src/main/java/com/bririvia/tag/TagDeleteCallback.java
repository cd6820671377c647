/*
 * Reports the outcome of a tag delete request to one subscriber: the raw response text on success,
 * or an error message otherwise.
 */
package com.bririvia.tag;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.utils.http.HttpCallback;
import com.bririvia.Model.BaseBean;

import rx.Subscriber;

/**
 * 删除标签Callback
 */

class TagDeleteCallback extends HttpCallback {
    final TagDeleteFetcher fetcher;
    final Subscriber subscriber;

    TagDeleteCallback(TagDeleteFetcher fetcher, Subscriber subscriber) {
        this.fetcher = fetcher;
        this.subscriber = subscriber;
    }

    /**
     * A JSON body with a non-empty message field supplies the error text. Anything else, including
     * text Gson cannot parse as an object, is reported verbatim.
     */
    @Override
    public void onFailure(int errorNo, String strMsg) {
        try {
            BaseBean base = new Gson().fromJson(strMsg, BaseBean.class);
            if (base != null && !TextUtils.isEmpty(base.message)) {
                subscriber.onError(new Throwable(base.message));
            } else {
                subscriber.onError(new Throwable(strMsg));
            }
        } catch (Exception e) {
            subscriber.onError(new Throwable(strMsg));

        }

    }

    /**
     * The body is neither parsed nor checked here; the subscriber receives it as-is, then
     * completion.
     */
    @Override
    public void onSuccess(String result) {
        subscriber.onNext(result);
        subscriber.onCompleted();
    }
}
