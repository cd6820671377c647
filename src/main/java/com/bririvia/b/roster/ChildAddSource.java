/*
 * Contract for adding a child by user id and roster id.
 */
package com.bririvia.b.roster;

import rx.Subscriber;

public interface ChildAddSource<T> {

    void load(String userId,String rosterId,Subscriber<T> subscriber);
}
