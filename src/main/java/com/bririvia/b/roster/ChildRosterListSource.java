/*
 * Contract for loading the rosters that belong to one child id.
 */
package com.bririvia.b.roster;

import rx.Subscriber;

public interface ChildRosterListSource<T> {

    void load(String childId,Subscriber<T> subscriber);
}
