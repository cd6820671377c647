/*
 * Contract for saving a roster, with the reply typed as a String.
 */
package com.bririvia.b.roster;

import com.bririvia.Model.Roster;

import rx.Subscriber;

public interface RosterSaveSource<T> {

    void save(Roster roster,Subscriber<String> subscriber);
}
