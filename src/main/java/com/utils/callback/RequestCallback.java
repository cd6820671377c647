package com.utils.callback;

/**
 * Same type as com.utils.rx.RequestCallback and com.utils.request.RequestCallback; implementations
 * of this name can be passed wherever either of those is declared.
 */
public interface RequestCallback<T> extends com.utils.request.RequestCallback<T> {
}
