/*
 * Parses a roster reply for a ChildRosterListFetcher request and reports it to one subscriber. A
 * JSON array of Roster becomes a RosterList, emitted once and then completed. Failures become a
 * single onError.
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

class RosterListCallback extends HttpCallback {
    final ChildRosterListFetcher fetcher;
    final Subscriber subscriber;

    RosterListCallback(ChildRosterListFetcher fetcher, Subscriber subscriber) {
        this.fetcher = fetcher;
        this.subscriber = subscriber;
    }

    /**
     * A JSON error body with a non-empty message field supplies the error text. Plain text, which
     * makes Gson throw, or a body without that field is reported unchanged.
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
        try {
            Type typeToken = new RosterListTypeToken2(this).getType();

            LinkedList<Roster> rosters = new Gson().fromJson(result,typeToken);

            RosterList rosterList = new RosterList();
            // An empty body makes Gson return null, so this copy throws and the subscriber
            // receives an error carrying the raw body.
            rosterList.rosters = new ArrayList<>(rosters);
            subscriber.onNext(rosterList);
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(new Throwable(result));
        }
    }
}
