/*
 * Contract for submitting an answer; the result reaches the caller through a RequestCallback typed
 * T.
 */
package com.bririvia.wutopon.answer.service;

import com.utils.callback.RequestCallback;
import com.bririvia.wutopon.answer.model.AnswerAnswerInfo;

/**
 * 问答回答接口
 */
public interface AnswerAddCaller<T> {
    void addAnswer(AnswerAnswerInfo answerinfo, RequestCallback<T> callback);
}
