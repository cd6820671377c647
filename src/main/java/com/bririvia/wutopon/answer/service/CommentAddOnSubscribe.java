/*
 * Posts a comment when its Observable is subscribed. The user, elite and reply ids and the content
 * go into a JSON body sent to the add-comment endpoint, and a CallbackHelper callback parses the
 * reply as BaseBean for the subscriber.
 */
package com.bririvia.wutopon.answer.service;

import com.utils.net.HttpClient;
import com.utils.callback.CallbackHelper;
import com.utils.http.HttpCallback;
import com.bririvia.Model.BaseBean;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

class CommentAddOnSubscribe implements Observable.OnSubscribe {

    final CommentAddRequester requester;
    final String userId;
    final String eliteId;
    final String replyId;
    final String replyContent;

    CommentAddOnSubscribe(CommentAddRequester requester, String userId, String eliteId, String replyId, String replyContent) {
        this.requester = requester;
        this.userId = userId;
        this.eliteId = eliteId;
        this.replyId = replyId;
        this.replyContent = replyContent;
    }

    public void requestAddComment(Subscriber<? super BaseBean> subscriber) {
        HttpCallback callback = CallbackHelper.createCallback(subscriber, BaseBean.class);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", userId);
            jsonObject.put("elite_id", eliteId);
            jsonObject.put("reply_id", replyId);
            // Key names must match what the server expects; a null value drops its key from the
            // body.
            jsonObject.put("reply_content", replyContent);
            HttpClient.getInstance().post("/eliteAnswerService/addComment", jsonObject.toString(), callback);
        } catch (Exception e) {
            // Exceptions become a failure with code 0 and the exception text, so the subscriber
            // gets the error through the usual path.
            callback.onFailure(0, e.toString());
        }
    }

    @Override
    public void call(Object o) {
        requestAddComment((Subscriber<? super BaseBean>) o);
    }
}
