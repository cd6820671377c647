/*
 * Contract for loading the rosters of one user id.
 */
package com.bririvia.b.roster;

import rx.Subscriber;

public interface ParentRosterListSource<T> {

    void load(String userId,Subscriber<T> subscriber);
}
