/*
 * Requests a page of square entries when its Observable is subscribed. Page and size go into a
 * JSON body, and the reply is parsed into AnswerProblemInfo items using the type from
 * SquareListTypeToken.
 */
package com.bririvia.wutopon.answer.service;

import com.utils.net.HttpClient;
import com.utils.callback.CallbackHelper;
import com.utils.http.HttpCallback;
import com.bririvia.wutopon.answer.model.AnswerProblemInfo;

import java.util.ArrayList;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

class SquareListOnSubscribe implements Observable.OnSubscribe {

    final SquareListRequester requester;
    final String page;
    final String size;

    SquareListOnSubscribe(SquareListRequester requester, String page, String size) {
        this.requester = requester;
        this.page = page;
        this.size = size;
    }

    public void requestSquareList(Subscriber<? super ArrayList<AnswerProblemInfo>> subscriber) {
        // The list type needs a TypeToken subclass, since a Class object cannot carry
        // List<AnswerProblemInfo>.
        HttpCallback callback = CallbackHelper.createTypeCallback(subscriber, new SquareListTypeToken(this).getType());

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page", page);
            jsonObject.put("size", size);
            // No filter id is sent, unlike the other list requests; a null page or size drops that
            // key.
            HttpClient.getInstance().post("/answerSquareService/list", jsonObject.toString(), callback);
        } catch (Exception e) {
            callback.onFailure(0, e.toString());
        }
    }

    @Override
    public void call(Object o) {
        requestSquareList((Subscriber<? super ArrayList<AnswerProblemInfo>>) o);
    }
}
