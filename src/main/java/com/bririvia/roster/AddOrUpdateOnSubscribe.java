/*
 * When the Observable is subscribed, builds a JSON body from the phone and institution id and
 * posts it. An AddOrUpdateCallback then turns the HTTP outcome into events on that same
 * subscriber.
 */
package com.bririvia.roster;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

import com.android.appcommonlib.util.log.Logger;
import com.utils.net.HttpClient;
import com.utils.http.HttpCallback;

class AddOrUpdateOnSubscribe implements Observable.OnSubscribe {

    final AddOrUpdateServiceImpl service;

    final String institutionId;

    final String phone;

    AddOrUpdateOnSubscribe(AddOrUpdateServiceImpl service, String phone, String institutionId) {
        this.service = service;
        this.phone = phone;
        this.institutionId = institutionId;
    }

    @Override
    public void call(Object o) {
        // Rx hands the subscriber over as a raw Object, so it is cast before the request is made.
        request((Subscriber) o);
    }

    public void request(Subscriber<? super String> subscriber) {

        final HttpCallback callback = new AddOrUpdateCallback(this, subscriber);

        JSONObject param = new JSONObject();

        try {

            param.put("phone", phone);

            param.put("cm_institution_id", institutionId);

            HttpClient.getInstance().post("/userAndInstituioService/addorUpdate", param.toString(), callback);

        } catch (final Exception e) {

            Logger.log("Exception=" + e.toString());

            // A failure to build or send the request goes through the same callback with status 0,
            // so the subscriber still gets onError.
            callback.onFailure(0, e.toString());
        }
    }
}
