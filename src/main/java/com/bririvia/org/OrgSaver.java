/*
 * Saves an OrgInfo and reports the outcome through a RequestCallback.
 */
package com.bririvia.org;

import com.bririvia.Model.OrgInfo;

import com.utils.callback.RequestCallback;

public interface OrgSaver<T> {

    void save(OrgInfo orgInfo, RequestCallback<T> callback);
}
