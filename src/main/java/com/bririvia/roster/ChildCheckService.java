/*
 * Checks a user and name within an institution and emits the matching rosters.
 */
package com.bririvia.roster;

import rx.Subscriber;

public interface ChildCheckService<T> {
    void childIsHave(String usrId, String institutionId, String name, Subscriber<T> subscriber);
}
