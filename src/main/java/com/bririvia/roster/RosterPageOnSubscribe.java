/*
 * When subscribed, sends page, size and institution id as a JSON body to the roster list endpoint.
 * RosterPageCallback then emits the parsed RosterList, or an error, on the same subscriber.
 */
package com.bririvia.roster;

import com.bririvia.Model.RosterList;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

import com.android.appcommonlib.util.log.Logger;
import com.utils.net.HttpClient;
import com.utils.http.HttpCallback;

class RosterPageOnSubscribe implements Observable.OnSubscribe {

    final RosterPagedServiceImpl service;

    final int page;

    final int size;

    final int institutionId;

    /**
     * The last parameter is stored as the institution id.
     */
    RosterPageOnSubscribe(RosterPagedServiceImpl service, int page, int size, int instance) {
        this.service = service;
        this.page = page;
        this.size = size;
        this.institutionId = instance;
    }

    @Override
    public void call(Object o) {
        request((Subscriber) o);
    }

    public void request(Subscriber<? super RosterList> subscriber) {

        final HttpCallback callback = new RosterPageCallback(this, subscriber);

        JSONObject param = new JSONObject();

        try {

            // The values are sent as numbers: for example, page 2 with size 10 asks for "page":2,
            // "size":10 plus the institution id.
            param.put("page", page);
            param.put("size", size);
            param.put("cm_institution_id", institutionId);

            HttpClient.getInstance().post("/childApply/lisForPage", param.toString(), callback);

        } catch (final Exception e) {

            Logger.log("Exception=" + e.toString());

            // A JSON or send exception is logged and then routed through the callback with status
            // 0, so the subscriber sees onError.
            callback.onFailure(0, e.toString());
        }
    }
}
