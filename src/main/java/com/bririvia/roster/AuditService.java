/*
 * Submits a roster for audit and reports the result to a subscriber.
 */
package com.bririvia.roster;

import com.bririvia.Model.Roster;

import rx.Subscriber;

public interface AuditService<T> {

    void audit(Roster roster, String uuid, Subscriber<T> subscriber);
}
