/*
 * Converts the reply of a parent's roster list request into Rx events. On success the body is
 * parsed as a list of Roster, wrapped in a RosterList, emitted, and then the stream completes.
 * Failures and unparsable bodies end the subscriber with onError.
 */
package com.bririvia.b.roster;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.utils.http.HttpCallback;
import com.bririvia.Model.BaseBean;
import com.bririvia.Model.Roster;
import com.bririvia.Model.RosterList;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import rx.Subscriber;

class ParentRosterListCallback extends HttpCallback {

    final ParentRosterListFetcher fetcher;
    final Subscriber subscriber;

    ParentRosterListCallback(ParentRosterListFetcher fetcher, Subscriber subscriber) {
        this.fetcher = fetcher;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int statusCode, String error_msg) {
        // The server's message is used when present and non-empty. Otherwise, or on a parse error,
        // the raw text is used; statusCode has no effect.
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
            // An empty or null body gives a null list, the ArrayList copy throws, and the body
            // becomes the error text.
            Gson gson = new Gson();
            Type type = new ParentRosterListType(this).getType();
            LinkedList<Roster> rosterInfos = gson.fromJson(content,type);
            RosterList rosterList = new RosterList();
            rosterList.rosters = new ArrayList<Roster>(rosterInfos);
            subscriber.onNext(rosterList);
            subscriber.onCompleted();

        } catch (Exception e) {
            subscriber.onError(new Throwable(content));
        }
    }

}
