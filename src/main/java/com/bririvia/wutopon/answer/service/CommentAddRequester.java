/*
 * Posts a comment by wrapping the four fields in a lazy Observable over CommentAddOnSubscribe,
 * executed with the caller's BaseBean callback.
 */
package com.bririvia.wutopon.answer.service;

import com.utils.callback.CallbackHelper;
import com.utils.callback.RequestCallback;
import com.bririvia.Model.BaseBean;

import rx.Observable;

public class CommentAddRequester implements CommentAddCaller<BaseBean> {
    @Override
    public void addComment(String user_id, String elite_id, String reply_id, String reply_content, RequestCallback<BaseBean> callback) {
        // The post runs only on subscription.
        CallbackHelper.execute(callback, Observable.create(new CommentAddOnSubscribe(this, user_id, elite_id, reply_id, reply_content)));
    }
}
