/*
 * Requests one page of records for an institution and emits them to a subscriber.
 */
package com.bririvia.roster;

import rx.Subscriber;

public interface ApplyTeacherPagedService<T> {

    void listPage(Subscriber<T> tSubscriber, int curPage, int pageSize, int institutionId);
}
