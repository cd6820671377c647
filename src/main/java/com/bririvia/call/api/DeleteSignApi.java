/*
 * Declares an operation that deletes a sign entry for a call and child by action type, reporting
 * the reply.
 */
package com.bririvia.call.api;

import rx.Subscriber;

public interface DeleteSignApi<T> {

    void deleteSign(int callId, int childId, String actionType, Subscriber<T> subscriber);
}
