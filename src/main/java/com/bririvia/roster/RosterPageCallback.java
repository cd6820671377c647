/*
 * Converts the roster page response into a RosterList for the subscriber passed in by
 * RosterPageOnSubscribe. On success the body is read as a JSON array of Roster, wrapped in the
 * list bean, emitted once and then completed. Every failure path ends in onError.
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

class RosterPageCallback extends HttpCallback {

    final RosterPageOnSubscribe owner;

    final Subscriber subscriber;

    RosterPageCallback(RosterPageOnSubscribe owner, Subscriber subscriber) {
        super();
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int statusCode, String body) {
        try {

            // The status code is not used; a non-empty message field in the body becomes the error
            // text, and otherwise the raw body does.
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

            // The TypeToken subclass carries the full LinkedList type, so Gson produces Roster
            // elements rather than maps.
            Type type = new RosterPageTypeToken(this).getType();

            LinkedList<Roster> rosters = new Gson().fromJson(body, type);

            RosterList rosterList = new RosterList();

            // If Gson returned null, for example for an empty body, this copy throws, and the
            // catch turns that into onError with the body.
            rosterList.rosters = new ArrayList<Roster>(rosters);

            subscriber.onNext(rosterList);

            this.subscriber.onCompleted();

        } catch (final Exception e) {

            subscriber.onError(new Throwable(body));

        }
    }
}
