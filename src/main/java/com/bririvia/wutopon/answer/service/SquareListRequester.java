/*
 * Fetches a page of square entries through a lazy Observable over SquareListOnSubscribe, run by
 * CallbackHelper.execute with the caller's callback.
 */
package com.bririvia.wutopon.answer.service;

import com.utils.callback.CallbackHelper;
import com.utils.callback.RequestCallback;
import com.bririvia.wutopon.answer.model.AnswerProblemInfo;

import java.util.ArrayList;

import rx.Observable;

public class SquareListRequester implements SquareListCaller<ArrayList<AnswerProblemInfo>>{
    @Override
    public void listSquareAnswers(String page, String size, RequestCallback<ArrayList<AnswerProblemInfo>> callback) {
        // Page and size are forwarded unchanged.
        CallbackHelper.execute(callback, Observable.create(new SquareListOnSubscribe(this,page,size)));
    }
}
