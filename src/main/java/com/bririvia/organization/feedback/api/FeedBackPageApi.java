/*
 * Contract for fetching one page of results by page number and page size.
 */
package com.bririvia.organization.feedback.api;

import com.utils.rx.RequestCallback;

public interface FeedBackPageApi<T> {
    void fetch(int page, int size, RequestCallback<T> callback);
}
