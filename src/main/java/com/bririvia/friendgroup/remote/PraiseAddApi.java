/*
 * Contract for recording a praise by one user on one friend-group entry.
 */
package com.bririvia.friendgroup.remote;

import rx.Subscriber;

public interface PraiseAddApi<T> {
    void addPraise(String userId, String eliteId, Subscriber<T> subscriber);
}
