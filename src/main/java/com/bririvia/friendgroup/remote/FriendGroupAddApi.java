/*
 * Contract for posting new friend-group content and delivering the result to an Rx subscriber.
 */
package com.bririvia.friendgroup.remote;

import rx.Subscriber;

public interface FriendGroupAddApi<T> {
    void addFriendGroup(String content, Subscriber<T> subscriber);
}
