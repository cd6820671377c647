/*
 * Contract for deleting one contact by id and reporting through the subscriber.
 */
package com.bririvia.net.contact;

import rx.Subscriber;

public interface ParentDeleteSource<T> {
    void load(String contactId, Subscriber<T> subscriber);
}
