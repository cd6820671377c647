/*
 * Fetches one answer by id, delivered through a callback.
 */
package com.bririvia.wutopon.answer.service;

import com.utils.callback.RequestCallback;

/**
 * 根据id获得对应回答
 */
public interface ReplyByIdCaller<T> {
    void fetchReplyById(String answerId,RequestCallback<T> callback);
}
