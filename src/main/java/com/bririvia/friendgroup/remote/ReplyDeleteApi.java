/*
 * Contract for deleting one reply, identified by its own id together with the id of its entry.
 */
package com.bririvia.friendgroup.remote;

import rx.Subscriber;

public interface ReplyDeleteApi<T> {
    void deleteReply(String replyId, String eliteId, Subscriber<T> subscriber);
}
