package com.utils.request;

/**
 * Same type as com.utils.rx.RequestCallback, under the name the request packages import.
 */
public interface RequestCallback<T> extends com.utils.rx.RequestCallback<T> {
}
