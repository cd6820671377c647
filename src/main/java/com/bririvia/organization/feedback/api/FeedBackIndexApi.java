/*
 * Contract for fetching index entries filtered by two string ids.
 */
package com.bririvia.organization.feedback.api;

import com.utils.rx.RequestCallback;

public interface FeedBackIndexApi<T> {
    void fetch(String indexPId, String templateId, RequestCallback<T> callback);
}
