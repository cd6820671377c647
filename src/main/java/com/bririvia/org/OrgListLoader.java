/*
 * Loads the orgs for a phone number and reports them through a RequestCallback.
 */
package com.bririvia.org;

import com.utils.callback.RequestCallback;

public interface OrgListLoader<T> {

    void loadOrgList(String phone, RequestCallback<T> callback);
}
