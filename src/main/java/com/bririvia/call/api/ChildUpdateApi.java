/*
 * Declares an operation that updates a call's children from a teacher id and a childListId string,
 * reporting the reply text.
 */
package com.bririvia.call.api;

import rx.Subscriber;

public interface ChildUpdateApi<T> {

    void updateChild(int teacherId, int callId, String childListId, Subscriber<String> subscriber);
}
