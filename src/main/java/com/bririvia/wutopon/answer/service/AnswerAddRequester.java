/*
 * Submits an answer by wrapping it in a lazily run Observable that is handed to
 * CallbackHelper.execute.
 */
package com.bririvia.wutopon.answer.service;

import com.utils.callback.CallbackHelper;
import com.utils.callback.RequestCallback;
import com.bririvia.wutopon.answer.model.AnswerAnswerInfo;

import rx.Observable;

/**
 * 问答回答接口实现类
 */
public class AnswerAddRequester implements AnswerAddCaller<AnswerAnswerInfo>{
    @Override
    public void addAnswer(AnswerAnswerInfo answer, RequestCallback<AnswerAnswerInfo> callback) {
        // Observable.create is lazy, so the post runs only on subscription.
        CallbackHelper.execute(callback, Observable.create(new AnswerAddOnSubscribe(this,answer)));
    }
}
