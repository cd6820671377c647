/*
 * Sets the state of a record by id and reports the result.
 */
package com.bririvia.roster;

import rx.Subscriber;

public interface StateService<T> {

    void updateState(String id, String state, Subscriber<T> subscriber);

}
