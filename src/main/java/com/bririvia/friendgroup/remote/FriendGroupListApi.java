/*
 * Contract for fetching one page of friend groups, optionally limited to one institution.
 */
package com.bririvia.friendgroup.remote;

import rx.Subscriber;

public interface FriendGroupListApi<T> {
    void getFriendGroupList(int pageSize, int pageNo, String institutionId, Subscriber<T> subscriber);
}
