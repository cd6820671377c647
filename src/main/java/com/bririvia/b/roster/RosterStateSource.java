/*
 * Contract for setting a roster's state by roster id.
 */
package com.bririvia.b.roster;

import rx.Subscriber;

public interface RosterStateSource<T> {

    void load(String rosterId,String state,Subscriber<T> subscriber);

}
