/*
 * Posts a comment through a callback-based call taking four string fields.
 */
package com.bririvia.wutopon.answer.service;

import com.utils.callback.RequestCallback;

public interface CommentAddCaller<T> {
    void addComment(String user_id,String elite_id,String reply_id,String reply_content, RequestCallback<T> callback);
}
