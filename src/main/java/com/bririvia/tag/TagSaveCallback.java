/*
 * Passes the reply to a tag save request to one subscriber: the raw text is emitted once and then
 * completed, or a single error is raised.
 */
package com.bririvia.tag;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.utils.http.HttpCallback;
import com.bririvia.Model.BaseBean;

import rx.Subscriber;

/**
 * 保存标签Callback
 */

class TagSaveCallback extends HttpCallback {
    final TagSaveFetcher fetcher;
    final Subscriber subscriber;

    TagSaveCallback(TagSaveFetcher fetcher, Subscriber subscriber) {
        this.fetcher = fetcher;
        this.subscriber = subscriber;
    }

    /**
     * The error text comes from the message field of a JSON body when that field is present and
     * non-empty. Otherwise, or when parsing throws, the original string is used.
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

    @Override
    public void onSuccess(String result) {
        subscriber.onNext(result);
        subscriber.onCompleted();
    }
}
