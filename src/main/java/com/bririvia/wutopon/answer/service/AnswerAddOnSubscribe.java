/*
 * Posts an answer when its Observable is subscribed. A callback built by CallbackHelper parses the
 * reply as AnswerAnswerInfo and hands it to the subscriber.
 */
package com.bririvia.wutopon.answer.service;

import com.utils.net.HttpClient;
import com.utils.callback.CallbackHelper;
import com.utils.http.HttpCallback;
import com.bririvia.wutopon.answer.model.AnswerAnswerInfo;

import rx.Observable;
import rx.Subscriber;

/**
 * 问答回答之后的OnSubscribe
 */
class AnswerAddOnSubscribe implements Observable.OnSubscribe {

    final AnswerAddRequester requester;
    final AnswerAnswerInfo info;

    AnswerAddOnSubscribe(AnswerAddRequester requester, AnswerAnswerInfo info) {
        this.requester = requester;
        this.info = info;
    }

    public void requestAddAnswer(Subscriber<? super AnswerAnswerInfo> subscriber) {
        HttpCallback callback = CallbackHelper.createCallback(subscriber, AnswerAnswerInfo.class);

        try {
            // The body is whatever info.toString() returns, so the wire format depends on that
            // method; a null info throws here and lands in the catch.
            HttpClient.getInstance().post("/eliteAnswerService/add", info.toString(), callback);
        } catch (Exception e) {
            // Failures reach the subscriber through the same callback, with code 0.
            callback.onFailure(0, e.toString());
        }
    }

    @Override
    public void call(Object o) {
        requestAddAnswer((Subscriber<? super AnswerAnswerInfo>) o);
    }
}
