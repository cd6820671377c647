/*
 * Contract for loading version information through a subscriber.
 */
package com.bririvia.net.common;

import rx.Subscriber;

public interface VersionSource<T> {
    void load(Subscriber<T> subscriber);
}
