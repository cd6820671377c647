/*
 * Turns the child-check response into a RosterList for the subscriber passed in by
 * ChildCheckOnSubscribe. On success the body is read as a JSON array of Roster, copied into the
 * list bean, emitted once and then completed. Failures and bodies that cannot be read end in
 * onError.
 */
package com.bririvia.roster;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.bririvia.Model.BaseBean;
import com.bririvia.Model.Roster;
import com.bririvia.Model.RosterList;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import rx.Subscriber;

import com.utils.http.HttpCallback;

class ChildCheckCallback extends HttpCallback {

    final ChildCheckOnSubscribe owner;

    final Subscriber subscriber;

    ChildCheckCallback(ChildCheckOnSubscribe owner, Subscriber subscriber) {
        super();
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int statusCode, String body) {
        try {

            // The error text is the body's message field when it is non-empty, and otherwise the
            // raw body.
            BaseBean baseBean = new Gson().fromJson(body, BaseBean.class);

            if (baseBean != null && !TextUtils.isEmpty(baseBean.message)) {

                this.subscriber.onError(new Throwable(baseBean.message));

            } else {

                this.subscriber.onError(new Throwable(body));

            }
        } catch (final Exception e) {

            this.subscriber.onError(new Throwable(body));

        }
    }

    @Override
    public void onSuccess(String body) {

        try {

            // The token keeps the Roster element type for Gson, which erasure would otherwise
            // lose.
            Type type = new ChildCheckTypeToken(this).getType();

            LinkedList<Roster> rosters = new Gson().fromJson(body, type);

            RosterList rosterList = new RosterList();

            // A null parse result, as from an empty body, throws here and is caught and reported
            // as an error with the body.
            rosterList.rosters = new ArrayList<Roster>(rosters);

            subscriber.onNext(rosterList);

            this.subscriber.onCompleted();

        } catch (final Exception e) {

            subscriber.onError(new Throwable(body));

        }
    }
}
