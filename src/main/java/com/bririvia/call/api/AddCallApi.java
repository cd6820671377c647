/*
 * Declares an operation that submits a new call and reports the created CallInfo to a subscriber.
 */
package com.bririvia.call.api;

import com.bririvia.Model.CallInfo;

import rx.Subscriber;

public interface AddCallApi<T> {

    void addCall(String callTime, String callName, int orgId, int teacherId, Subscriber<CallInfo> subscriber);
}
