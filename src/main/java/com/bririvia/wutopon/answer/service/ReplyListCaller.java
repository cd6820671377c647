/*
 * Fetches one page of replies for a reply_id through a callback.
 */
package com.bririvia.wutopon.answer.service;

import com.utils.callback.RequestCallback;

public interface ReplyListCaller<T> {
    void listReplies(String page, String size, String reply_id, RequestCallback<T> callback);
}
