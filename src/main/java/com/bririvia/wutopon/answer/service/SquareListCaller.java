/*
 * Fetches one page of square entries through a callback.
 */
package com.bririvia.wutopon.answer.service;

import com.utils.callback.RequestCallback;

/**
 * 广场问答接口
 */
public interface SquareListCaller<T>{
    void listSquareAnswers(String page, String size, RequestCallback<T> callback);
}
