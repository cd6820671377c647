/*
 * Turns the HTTP reply for records of a given month and type into Rx events for one subscriber.
 * The fetcher creates one per request. On success the body is parsed into a RecordChildList,
 * emitted, and then the stream completes. Failures and unparsable bodies end the stream with
 * onError.
 */
package com.bririvia.b.report;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.utils.http.HttpCallback;
import com.bririvia.Model.BaseBean;
import com.bririvia.Model.RecordChildInfo;
import com.bririvia.Model.RecordChildList;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import rx.Subscriber;

class RecordChildCallback extends HttpCallback {

    final RecordChildFetcher fetcher;
    /**
     * This is a raw type, so onNext accepts the RecordChildList without generic checks.
     */
    final Subscriber subscriber;

    RecordChildCallback(RecordChildFetcher fetcher, Subscriber subscriber) {
        this.fetcher = fetcher;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int statusCode, String error_msg) {
        // The server's message is preferred when Gson fills a non-empty one, and statusCode plays
        // no part. An empty or null error_msg parses to null, so the raw text is passed on.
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
            // An empty or null body parses to a null list, the ArrayList copy then throws, and the
            // catch reports the body itself as the error.
            Gson gson = new Gson();
            Type type = new RecordChildListType(this).getType();
            LinkedList<RecordChildInfo> recordInfos = gson.fromJson(content,type);
            RecordChildList recordChildList = new RecordChildList();
            recordChildList.recordChildInfos = new ArrayList<RecordChildInfo>(recordInfos);
            subscriber.onNext(recordChildList);
            subscriber.onCompleted();

        } catch (Exception e) {
            subscriber.onError(new Throwable(content));
        }
    }

}
