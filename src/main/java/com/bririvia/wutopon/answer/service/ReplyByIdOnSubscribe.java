/*
 * Loads a single answer when its Observable is subscribed. The id is posted in a JSON body, and a
 * CallbackHelper callback parses the reply as AnswerAnswerInfo for the subscriber.
 */
package com.bririvia.wutopon.answer.service;

import com.utils.net.HttpClient;
import com.utils.callback.CallbackHelper;
import com.utils.http.HttpCallback;
import com.bririvia.wutopon.answer.model.AnswerAnswerInfo;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

/**
 * 问答回答详情之后的OnSubscribe
 */
class ReplyByIdOnSubscribe implements Observable.OnSubscribe {

    final ReplyByIdRequester requester;
    final String answerId;

    ReplyByIdOnSubscribe(ReplyByIdRequester requester, String answerId) {
        this.requester = requester;
        this.answerId = answerId;
    }

    public void requestReplyById(Subscriber<? super AnswerAnswerInfo> subscriber) {
        HttpCallback callback = CallbackHelper.createCallback(subscriber, AnswerAnswerInfo.class);

        try {
            JSONObject jsonObject = new JSONObject();
            // The key is id, not answer_id; a null answerId drops it from the body.
            jsonObject.put("id", answerId);
            HttpClient.getInstance().post("/eliteAnswerService/getWtEliteReplyById", jsonObject.toString(), callback);
        } catch (Exception e) {
            // Errors raised before or during posting surface as failure code 0.
            callback.onFailure(0, e.toString());
        }
    }

    @Override
    public void call(Object o) {
        requestReplyById((Subscriber<? super AnswerAnswerInfo>) o);
    }
}
