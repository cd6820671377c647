/*
 * Converts the reply of a paged report request into Rx events. On success the body is parsed as a
 * list of ReportInfo, wrapped in a ReportsList, emitted, and then the stream completes. Any
 * failure, including an unparsable body, ends the subscriber with onError.
 */
package com.bririvia.b.report;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.utils.http.HttpCallback;
import com.bririvia.Model.BaseBean;
import com.bririvia.Model.ReportInfo;
import com.bririvia.Model.ReportsList;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import rx.Subscriber;

class ReportPageCallback extends HttpCallback {
    final ReportPageFetcher fetcher;
    final Subscriber subscriber;

    ReportPageCallback(ReportPageFetcher fetcher, Subscriber subscriber) {
        this.fetcher = fetcher;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int statusCode, String error_msg) {
        // Uses the server's message when the text parses to one with a non-empty message.
        // Otherwise it uses the raw text, whatever the statusCode.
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
            // A null or empty body parses to null and the ArrayList copy throws, so the body
            // itself becomes the error text after the stack trace is printed.
            Gson gson = new Gson();
            Type type = new ReportPageListType(this).getType();
            LinkedList<ReportInfo> reportInfos = gson.fromJson(content,type);
            ReportsList reportsList = new ReportsList();
            reportsList.reportInfos = new ArrayList<ReportInfo>(reportInfos);
            subscriber.onNext(reportsList);
            subscriber.onCompleted();

        } catch (Exception e) {
            e.printStackTrace();
            subscriber.onError(new Throwable(content));
        }
    }


}
