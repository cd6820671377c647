/*
 * Fetches one page of answers for an elite_id through a callback.
 */
package com.bririvia.wutopon.answer.service;

import com.utils.callback.RequestCallback;

public interface AnswerListCaller<T> {
    void listAnswers(String page, String size, String elite_id, RequestCallback<T> callback);
}
