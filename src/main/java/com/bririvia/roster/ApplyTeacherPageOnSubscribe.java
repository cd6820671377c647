/*
 * When subscribed, puts page, size and institution id into a JSON body and posts it to the list
 * endpoint. ApplyTeacherPageCallback then emits the parsed list, or an error, on the same
 * subscriber.
 */
package com.bririvia.roster;

import com.bririvia.Model.ApplyTeacherList;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

import com.android.appcommonlib.util.log.Logger;
import com.utils.net.HttpClient;
import com.utils.http.HttpCallback;

class ApplyTeacherPageOnSubscribe implements Observable.OnSubscribe {

    final ApplyTeacherPagedServiceImpl service;

    final int page;

    final int size;

    final int institutionId;

    /**
     * The last parameter is stored as the institution id.
     */
    ApplyTeacherPageOnSubscribe(ApplyTeacherPagedServiceImpl service, int page, int size, int instance) {
        this.service = service;
        this.page = page;
        this.size = size;
        this.institutionId = instance;
    }

    @Override
    public void call(Object o) {
        request((Subscriber) o);
    }

    public void request(Subscriber<? super ApplyTeacherList> subscriber) {

        final HttpCallback callback = new ApplyTeacherPageCallback(this, subscriber);

        JSONObject param = new JSONObject();

        try {

            // The values are sent as JSON numbers: for example, page 1, size 20 and id 7 become
            // "page":1, "size":20 and "cm_institution_id":7.
            param.put("page", page);

            param.put("size", size);

            param.put("cm_institution_id", institutionId);

            HttpClient.getInstance().post("/userAndInstituioService/listForPage", param.toString(), callback);

        } catch (final Exception e) {

            Logger.log("Exception=" + e.toString());

            // Errors from building or sending the request still reach the subscriber as onError,
            // through the callback with status 0.
            callback.onFailure(0, e.toString());
        }
    }
}
