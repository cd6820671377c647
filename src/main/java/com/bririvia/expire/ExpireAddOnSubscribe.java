/*
 * Sends the add-expiry request on subscribe. The four values captured at construction become a
 * JSON body posted to the add endpoint, and ExpireAddCallback relays the reply.
 */
package com.bririvia.expire;

import android.text.TextUtils;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

import com.utils.client.HttpClient;
import com.utils.http.HttpCallback;

class ExpireAddOnSubscribe implements Observable.OnSubscribe<String> {
    final ExpireAddServiceImpl owner;

    final String expireDate;
    final String startDate;
    final String fee;
    final String rosterId;


    ExpireAddOnSubscribe(ExpireAddServiceImpl owner, String expireDate, String startDate, String fee, String rosterId) {
        this.owner = owner;
        this.expireDate = expireDate;
        this.startDate = startDate;
        this.fee = fee;
        this.rosterId = rosterId;
    }

    public void execute(Subscriber<? super String> subscriber) {
        HttpCallback httpCallback = new ExpireAddCallback(this, subscriber);
        try {
            /**
             * 到期数据新增的参数
             */
            JSONObject body = new JSONObject();
            body.put("expire_date", expireDate);
            // start_date is optional: it is left out of the body when null or empty. expire_date,
            // fee and roster_id are put unconditionally.
            if (!TextUtils.isEmpty(startDate)) {
                body.put("start_date", startDate);
            }
            body.put("fee", fee);
            body.put("roster_id", rosterId);

            HttpClient.getInstance().request("/expireManagement/add", body.toString(), httpCallback);
        } catch (Exception e) {
            // Exceptions from building or sending the body go through the callback's failure path
            // with code 0, so the subscriber gets onError.
            httpCallback.onFailure(0, e.toString());
        }
    }

    @Override
    public void call(Subscriber<? super String> t) {
        execute(t);
    }
}
