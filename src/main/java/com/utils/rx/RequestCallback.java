/*
 * Callers implement all four methods. onStart is invoked synchronously on the thread that calls
 * RxHelper.subscribe.
 */
package com.utils.rx;

/**
 * Result of a request run through RxHelper: onStart before it is sent, then onSuccess or
 * onFailure on the main thread, onFinish after a success.
 */
public interface RequestCallback<T> {
    void onStart();

    void onSuccess(T result);

    void onFailure(String msg);

    void onFinish();
}
