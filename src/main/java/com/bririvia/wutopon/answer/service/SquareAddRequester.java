/*
 * Posts a square entry by wrapping AnswerAddSquareInfo in a lazy Observable over
 * SquareAddOnSubscribe and executing it with the caller's callback.
 */
package com.bririvia.wutopon.answer.service;

import com.utils.callback.CallbackHelper;
import com.utils.callback.RequestCallback;
import com.bririvia.wutopon.answer.model.AnswerAddSquareInfo;
import com.bririvia.wutopon.answer.model.AnswerProblemInfo;

import rx.Observable;

/**
 * 广场回答接口实现类
 */
public class SquareAddRequester implements SquareAddCaller<AnswerProblemInfo>{
    @Override
    public void addSquareAnswer(AnswerAddSquareInfo quesiton, RequestCallback<AnswerProblemInfo> callback) {
        // Nothing is sent until subscription.
        CallbackHelper.execute(callback, Observable.create(new SquareAddOnSubscribe(this,quesiton)));
    }
}
