/*
 * Posts a square entry when its Observable is subscribed, and has a CallbackHelper callback parse
 * the reply as AnswerProblemInfo for the subscriber.
 */
package com.bririvia.wutopon.answer.service;

import com.utils.net.HttpClient;
import com.utils.callback.CallbackHelper;
import com.utils.http.HttpCallback;
import com.bririvia.wutopon.answer.model.AnswerAddSquareInfo;
import com.bririvia.wutopon.answer.model.AnswerProblemInfo;

import rx.Observable;
import rx.Subscriber;

/**
 * 广场回答之后的OnSubscribe
 */
class SquareAddOnSubscribe implements Observable.OnSubscribe {

    final SquareAddRequester requester;
    final AnswerAddSquareInfo info;

    SquareAddOnSubscribe(SquareAddRequester requester, AnswerAddSquareInfo info) {
        this.requester = requester;
        this.info = info;
    }

    public void requestAddSquare(Subscriber<? super AnswerProblemInfo> subscriber) {
        HttpCallback callback = CallbackHelper.createCallback(subscriber, AnswerProblemInfo.class);

        try {
            // The body is info.toString(), so the request format depends on that method; a null
            // info fails here and is caught.
            HttpClient.getInstance().post("/answerSquareService/add", info.toString(), callback);
        } catch (Exception e) {
            // The subscriber sees failures as code 0 with the exception text.
            callback.onFailure(0, e.toString());
        }
    }

    @Override
    public void call(Object o) {
        requestAddSquare((Subscriber<? super AnswerProblemInfo>) o);
    }
}
