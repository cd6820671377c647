/*
 * Maps the reply of a sign-days request onto Rx events. The body becomes a SignDaysList that is
 * emitted once before completion. Failures and bad JSON end the subscriber with onError.
 */
package com.bririvia.b.report;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.utils.http.HttpCallback;
import com.bririvia.Model.BaseBean;
import com.bririvia.Model.Day;
import com.bririvia.Model.SignDaysList;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import rx.Subscriber;

class SignDaysCallback extends HttpCallback {

    final SignDaysFetcher fetcher;
    final Subscriber subscriber;

    SignDaysCallback(SignDaysFetcher fetcher, Subscriber subscriber) {
        this.fetcher = fetcher;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int statusCode, String error_msg) {
        // A non-empty server message wins. Otherwise, or if the text cannot be parsed, the raw
        // error text is used; statusCode is not consulted.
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
            // For an empty body Gson yields null, the ArrayList copy throws, and the catch passes
            // the body on as the error.
            Type type = new SignDayListType(this).getType();
            Gson gson = new Gson();
            LinkedList<Day> days = gson.fromJson(content,type);
            SignDaysList signDaysList = new SignDaysList();
            signDaysList.days = new ArrayList<Day>(days);
            subscriber.onNext(signDaysList);
            subscriber.onCompleted();

        } catch (Exception e) {
            subscriber.onError(new Throwable(content));
        }
    }
}
