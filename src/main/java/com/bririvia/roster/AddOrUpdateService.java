/*
 * Sends a phone and institution id and reports the result through a RequestCallback.
 */
package com.bririvia.roster;

import com.utils.callback.RequestCallback;

public interface AddOrUpdateService<T> {

    void addOrUpdate(String institutionId, String phone, RequestCallback<T> requestCallback);
}
