/*
 * Declares a sign-list fetch keyed by call id, sort type and state, all passed as strings.
 */
package com.bririvia.call.api;

import rx.Subscriber;

public interface SignListApi<T> {
    void loadSignList(String callId, String sortType, String state, Subscriber<T> subscriber);
}
