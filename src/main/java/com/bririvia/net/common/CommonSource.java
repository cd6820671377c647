/*
 * Contract for loading a value, with a flag that allows a cached copy.
 */
package com.bririvia.net.common;

import rx.Subscriber;

public interface CommonSource<T> {
    void load(Subscriber<T> subscriber, boolean useCache);
}
