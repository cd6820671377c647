/*
 * Fetches a page of answers by creating a lazy Observable over AnswerListOnSubscribe and passing
 * it, with the callback, to CallbackHelper.execute.
 */
package com.bririvia.wutopon.answer.service;

import com.utils.callback.CallbackHelper;
import com.utils.callback.RequestCallback;
import com.bririvia.wutopon.answer.model.AnswerAnswerInfo;

import java.util.ArrayList;

import rx.Observable;

public class AnswerListRequester implements AnswerListCaller<ArrayList<AnswerAnswerInfo>> {

    @Override
    public void listAnswers(String page, String size, String elite_id, RequestCallback<ArrayList<AnswerAnswerInfo>> callback) {
        // The arguments are forwarded unchanged; nothing checks the paging values here.
        CallbackHelper.execute(callback, Observable.create(new AnswerListOnSubscribe(this, page, size, elite_id)));
    }
}
