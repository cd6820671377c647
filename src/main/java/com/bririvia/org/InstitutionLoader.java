/*
 * Loads one institution by id and reports progress and results through a RequestCallback.
 */
package com.bririvia.org;

import com.utils.callback.RequestCallback;

public interface InstitutionLoader<T> {

    void loadInstitution(String institutionId, RequestCallback<T> callback);
}
