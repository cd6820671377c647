/*
 * Requests one page of replies when its Observable is subscribed. Page, size and reply id go into
 * a JSON body, and the reply is parsed into a list of AnswerCommentInfo using the type from
 * ReplyListTypeToken.
 */
package com.bririvia.wutopon.answer.service;

import com.utils.net.HttpClient;
import com.utils.callback.CallbackHelper;
import com.utils.http.HttpCallback;
import com.bririvia.wutopon.answer.model.AnswerCommentInfo;

import java.util.ArrayList;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

class ReplyListOnSubscribe implements Observable.OnSubscribe {

    final ReplyListRequester requester;
    final String page;
    final String size;
    final String replyId;

    ReplyListOnSubscribe(ReplyListRequester requester, String page, String size, String replyId) {
        this.requester = requester;
        this.page = page;
        this.size = size;
        this.replyId = replyId;
    }

    public void requestReplyList(Subscriber<? super ArrayList<AnswerCommentInfo>> subscriber) {
        // A TypeToken subclass is needed because List<AnswerCommentInfo> cannot be expressed as a
        // Class object.
        HttpCallback callback = CallbackHelper.createTypeCallback(subscriber, new ReplyListTypeToken(this).getType());

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page", page);
            jsonObject.put("size", size);
            // Values are sent as strings exactly as given; a null one removes its key.
            jsonObject.put("reply_id", replyId);
            HttpClient.getInstance().post("/eliteAnswerService/listAnswerReply", jsonObject.toString(), callback);
        } catch (Exception e) {
            callback.onFailure(0, e.toString());
        }
    }

    @Override
    public void call(Object o) {
        requestReplyList((Subscriber<? super ArrayList<AnswerCommentInfo>>) o);
    }
}
