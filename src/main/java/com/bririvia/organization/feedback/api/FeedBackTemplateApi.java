/*
 * Contract for fetching one page of templates for an institution id.
 */
package com.bririvia.organization.feedback.api;

import com.utils.rx.RequestCallback;

public interface FeedBackTemplateApi<T> {
    void fetch(int page, int size, int institutionId, RequestCallback<T> callback);
}
