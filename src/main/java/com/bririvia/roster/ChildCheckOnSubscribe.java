/*
 * When subscribed, posts a JSON body with the user id, user name and institution id to the
 * child-check endpoint. ChildCheckCallback then emits the matching rosters, or an error, on the
 * same subscriber.
 */
package com.bririvia.roster;

import com.bririvia.Model.RosterList;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

import com.android.appcommonlib.util.log.Logger;
import com.utils.net.HttpClient;
import com.utils.http.HttpCallback;

class ChildCheckOnSubscribe implements Observable.OnSubscribe {

    final ChildCheckServiceImpl service;

    final String userId;

    final String userName;

    final String institutionId;

    /**
     * The arguments arrive as id, name and then institution id; the last one is stored as
     * institutionId.
     */
    ChildCheckOnSubscribe(ChildCheckServiceImpl service, String userId, String userName, String instance) {
        this.service = service;
        this.userId = userId;
        this.userName = userName;
        this.institutionId = instance;
    }

    @Override
    public void call(Object o) {
        request((Subscriber) o);
    }

    public void request(Subscriber<? super RosterList> subscriber) {

        final HttpCallback callback = new ChildCheckCallback(this, subscriber);

        JSONObject param = new JSONObject();

        try {

            // All three values are sent as strings: for example, ids "5" and "7" with name "Ann"
            // become "user_id":"5", "user_name":"Ann" and "cm_institution_id":"7".
            param.put("user_id", userId);
            param.put("user_name", userName);
            param.put("cm_institution_id", institutionId);

            HttpClient.getInstance().post("/childApply/childIsHave", param.toString(), callback);

        } catch (final Exception e) {

            Logger.log("Exception=" + e.toString());

            // Any exception while building or sending the request becomes onError through the
            // callback, with status 0.
            callback.onFailure(0, e.toString());
        }
    }
}
