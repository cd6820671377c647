/*
 * Declares an operation that sends a call, child and teacher id and reports the reply text.
 */
package com.bririvia.call.api;

import rx.Subscriber;

public interface CallChildApi<T> {

    void queryChild(int callId, int childId, int teacherId, Subscriber<String> subscriber);
}
