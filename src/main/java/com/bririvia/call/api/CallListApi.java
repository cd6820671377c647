/*
 * Declares a fetch of a teacher's calls from a start index with a given size.
 */
package com.bririvia.call.api;

import rx.Subscriber;

public interface CallListApi<T> {

    void loadCallList(int tearcherId, int index, int size, Subscriber<T> subscriber);
}
