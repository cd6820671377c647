/*
 * Contract for deleting a friend group by id and reporting the server reply to an Rx subscriber.
 */
package com.bririvia.friendgroup.remote;

import rx.Subscriber;

public interface FriendGroupDeleteApi<T> {
    void deleteFriendGroup(String friendGroupId, Subscriber<T> subscriber);
}
