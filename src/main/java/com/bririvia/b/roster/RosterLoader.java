/*
 * Contract for requesting one filtered roster page asynchronously, with the RosterList or an error
 * delivered to the given subscriber.
 */
package com.bririvia.b.roster;

import com.bririvia.Model.RosterList;

import rx.Subscriber;

public interface RosterLoader<T> {
    void fetchRosterPage(int instId, int teacherId, int classId, int grade,
                         String filter, String statusFilter, Subscriber<RosterList> callback);
}
