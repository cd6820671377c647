/*
 * Fetches a page of replies by building a lazy Observable over ReplyListOnSubscribe and passing
 * it, with the callback, to CallbackHelper.execute.
 */
package com.bririvia.wutopon.answer.service;

import com.utils.callback.CallbackHelper;
import com.utils.callback.RequestCallback;
import com.bririvia.wutopon.answer.model.AnswerCommentInfo;

import java.util.ArrayList;

import rx.Observable;

public class ReplyListRequester implements ReplyListCaller<ArrayList<AnswerCommentInfo>> {

    @Override
    public void listReplies(String page, String size, String reply_id, RequestCallback<ArrayList<AnswerCommentInfo>> callback) {
        // Arguments are forwarded unchanged.
        CallbackHelper.execute(callback, Observable.create(new ReplyListOnSubscribe(this, page, size, reply_id)));
    }
}
