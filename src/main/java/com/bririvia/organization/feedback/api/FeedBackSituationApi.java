/*
 * Contract for fetching situation entries for a pair of string ids.
 */
package com.bririvia.organization.feedback.api;

import com.utils.rx.RequestCallback;

public interface FeedBackSituationApi<T> {
    void fetch(String eliteId, String rosterId, RequestCallback<T> callback);
}
