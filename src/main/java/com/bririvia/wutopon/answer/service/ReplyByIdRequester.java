/*
 * Fetches an answer by id through a lazy Observable over ReplyByIdOnSubscribe, run by
 * CallbackHelper.execute with the caller's callback.
 */
package com.bririvia.wutopon.answer.service;

import com.utils.callback.CallbackHelper;
import com.utils.callback.RequestCallback;
import com.bririvia.wutopon.answer.model.AnswerAnswerInfo;

import rx.Observable;

/**
 * 根据id获得对应回答实现类
 */
public class ReplyByIdRequester implements ReplyByIdCaller<AnswerAnswerInfo> {


    @Override
    public void fetchReplyById(String answerId, RequestCallback<AnswerAnswerInfo> callback) {
        // Posting waits until subscription.
        CallbackHelper.execute(callback, Observable.create(new ReplyByIdOnSubscribe(this,answerId)));
    }
}
