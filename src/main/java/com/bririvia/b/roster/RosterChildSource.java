/*
 * Contract for loading one child's roster; the subscriber precedes the id.
 */
package com.bririvia.b.roster;

import rx.Subscriber;

public interface RosterChildSource<T> {

    void load(Subscriber<T> subscriber,String childId);
}
