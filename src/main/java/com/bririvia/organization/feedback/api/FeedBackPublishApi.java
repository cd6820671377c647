/*
 * Contract for publishing one feedback item by its id through a RequestCallback.
 */
package com.bririvia.organization.feedback.api;

import com.utils.rx.RequestCallback;

public interface FeedBackPublishApi<T> {
    void publish(String feedBackId, RequestCallback<T> callback);
}
