/*
 * Loads one org by numeric id into a subscriber that the caller supplies.
 */
package com.bririvia.org;

import com.bririvia.Model.OrgInfo;

import rx.Subscriber;

public interface OrgLoader<T> {

    void loadOrg(int orgId, Subscriber<OrgInfo> subscriber);
}
