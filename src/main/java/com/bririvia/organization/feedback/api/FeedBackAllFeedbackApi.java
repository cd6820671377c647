/*
 * Contract for a yes/no check on one feedback id, answered through a RequestCallback.
 */
package com.bririvia.organization.feedback.api;

import com.utils.rx.RequestCallback;

public interface FeedBackAllFeedbackApi<T> {
    void check(String feedBackId, RequestCallback<T> callback);
}
