/*
 * Requests one page of rosters for an institution and emits it to a subscriber.
 */
package com.bririvia.roster;

import rx.Subscriber;

public interface RosterPagedService<T> {

    void listPage(Subscriber<T> subscriber, int page, int size, int institutionId);
}
