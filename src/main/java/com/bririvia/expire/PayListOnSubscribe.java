/*
 * Fetches one page of payments for a roster on subscribe. page, size and rosterId go into a JSON
 * body posted to the list endpoint, and PayListCallback turns the reply into a PayList.
 */
package com.bririvia.expire;

import com.bririvia.Model.PayList;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

import com.utils.client.HttpClient;
import com.utils.http.HttpCallback;

class PayListOnSubscribe implements Observable.OnSubscribe<PayList> {
    final PayListServiceImpl owner;
    final int page;
    final int size;
    final int rosterId;


    PayListOnSubscribe(PayListServiceImpl owner, int page, int size, int rosterId) {
        this.owner = owner;
        this.page = page;
        this.size = size;
        this.rosterId = rosterId;
    }

    public void execute(Subscriber<? super PayList> subscriber) {
        HttpCallback httpCallback = new PayListCallback(this, subscriber);
        try {
            /**
             * 支付列表接口的参数
             */
            JSONObject body = new JSONObject();
            // All three values are ints and go out as JSON numbers, for example page 2, size 10
            // and roster_id 42.
            body.put("page", page);
            body.put("size", size);
            body.put("roster_id", rosterId);

            HttpClient.getInstance().request("/expireManagement/listByRosterId", body.toString(), httpCallback);
        } catch (Exception e) {
            // A failure while building or sending still reaches the subscriber as onError.
            httpCallback.onFailure(0, e.toString());
        }
    }

    @Override
    public void call(Subscriber<? super PayList> t) {
        execute(t);
    }
}
