/*
 * Contract for posting an AnswerAddSquareInfo to the square, with the result sent to a callback.
 */
package com.bririvia.wutopon.answer.service;

import com.utils.callback.RequestCallback;
import com.bririvia.wutopon.answer.model.AnswerAddSquareInfo;

/**
 * 广场回答接口
 */
public interface SquareAddCaller<T>{
    void addSquareAnswer(AnswerAddSquareInfo qusetioninfo,RequestCallback<T> callback);
}
