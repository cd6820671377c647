/*
 * Records a praise when its Observable is subscribed. It posts the user and elite ids to the
 * praise endpoint, and a CallbackHelper callback parses the reply as BaseBean.
 */
package com.bririvia.wutopon.answer.service;

import com.utils.net.HttpClient;
import com.utils.callback.CallbackHelper;
import com.utils.http.HttpCallback;
import com.bririvia.Model.BaseBean;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

class PraiseAddOnSubscribe implements Observable.OnSubscribe {

    final PraiseAddRequester requester;
    final String userId;
    final String eliteId;


    PraiseAddOnSubscribe(PraiseAddRequester requester, String userId, String eliteId) {
        this.requester = requester;
        this.userId = userId;
        this.eliteId = eliteId;
    }

    public void requestAddPraise(Subscriber<? super BaseBean> subscriber) {
        HttpCallback callback = CallbackHelper.createCallback(subscriber, BaseBean.class);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", userId);
            jsonObject.put("elite_id", eliteId);
            // The type field is fixed, so every praise from this class carries the same type value
            // whatever the caller passes.
            jsonObject.put("type","questions_reply");
            HttpClient.getInstance().post("/elitePraiseService/add", jsonObject.toString(), callback);
        } catch (Exception e) {
            // Exceptions reach the subscriber as failure code 0 with the exception text.
            callback.onFailure(0, e.toString());
        }
    }

    @Override
    public void call(Object o) {
        requestAddPraise((Subscriber<? super BaseBean>) o);
    }
}
