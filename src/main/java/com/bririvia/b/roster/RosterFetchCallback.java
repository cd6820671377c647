/*
 * Turns the reply to a roster page request into RxJava events for one subscriber. A JSON array of
 * Roster is copied into a RosterList and emitted once, followed by completion. A failed request or
 * an unparsable body becomes a single onError.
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

class RosterFetchCallback extends HttpCallback {
    final RosterPageFetcher fetcher;
    final Subscriber subscriber;

    RosterFetchCallback(RosterPageFetcher fetcher, Subscriber subscriber) {
        this.fetcher = fetcher;
        this.subscriber = subscriber;
    }

    /**
     * The error text is the message field of a JSON body when that field is non-empty, so
     * {"message":"no access"} gives "no access". Text that is not a JSON object makes Gson throw
     * and is passed on unchanged.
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
            Type typeToken = new RosterListTypeToken(this).getType();

            LinkedList<Roster> rosters = new Gson().fromJson(result,typeToken);

            RosterList rosterList = new RosterList();
            // Gson returns null for an empty body, so this copy throws and the subscriber gets an
            // error holding the raw body.
            rosterList.rosters = new ArrayList<>(rosters);
            subscriber.onNext(rosterList);
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(new Throwable(result));
        }
    }
}
