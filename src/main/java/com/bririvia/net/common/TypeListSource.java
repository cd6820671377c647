/*
 * Contract for loading the list for one typeId, optionally from cache.
 */
package com.bririvia.net.common;

import rx.Subscriber;

public interface TypeListSource<T> {
    void load(int typeId, Subscriber<T> subscriber, boolean useCache);
}
