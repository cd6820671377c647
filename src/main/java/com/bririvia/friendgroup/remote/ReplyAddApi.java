/*
 * Contract for posting a reply to one friend-group entry on behalf of a user.
 */
package com.bririvia.friendgroup.remote;

import rx.Subscriber;

public interface ReplyAddApi<T> {
    void addReply(String userId, String eliteId, String replyContent, Subscriber<T> subscriber);
}
