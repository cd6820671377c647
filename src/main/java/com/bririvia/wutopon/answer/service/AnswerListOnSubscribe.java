/*
 * Requests one page of answers when its Observable is subscribed. Page, size and elite id go into
 * a JSON body, and a CallbackHelper type callback parses the reply using the list type from
 * AnswerListTypeToken.
 */
package com.bririvia.wutopon.answer.service;

import com.utils.net.HttpClient;
import com.utils.callback.CallbackHelper;
import com.utils.http.HttpCallback;
import com.bririvia.wutopon.answer.model.AnswerAnswerInfo;

import java.util.ArrayList;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

class AnswerListOnSubscribe implements Observable.OnSubscribe {

    final AnswerListRequester requester;
    final String page;
    final String size;
    final String eliteId;

    AnswerListOnSubscribe(AnswerListRequester requester, String page, String size, String eliteId) {
        this.requester = requester;
        this.page = page;
        this.size = size;
        this.eliteId = eliteId;
    }

    public void requestAnswerList(Subscriber<? super ArrayList<AnswerAnswerInfo>> subscriber) {
        // The generic list type comes from a TypeToken subclass because a Class object cannot
        // carry List<AnswerAnswerInfo>.
        HttpCallback callback = CallbackHelper.createTypeCallback(subscriber, new AnswerListTypeToken(this).getType());

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page", page);
            jsonObject.put("size", size);
            // All three values are sent as the strings given; with org.json a null value removes
            // its key, so a null argument leaves that field out.
            jsonObject.put("elite_id", eliteId);
            HttpClient.getInstance().post("/eliteAnswerService/listForAnswerPage", jsonObject.toString(), callback);
        } catch (Exception e) {
            callback.onFailure(0, e.toString());
        }
    }

    @Override
    public void call(Object o) {
        requestAnswerList((Subscriber<? super ArrayList<AnswerAnswerInfo>>) o);
    }
}
