/*
 * Contract for submitting one FeedBackDetail, with the outcome delivered to a RequestCallback.
 */
package com.bririvia.organization.feedback.api;

import com.utils.rx.RequestCallback;
import com.bririvia.organization.feedback.model.FeedBackDetail;

public interface FeedBackDetailApi<T> {
    void add(FeedBackDetail feedbackDetail, RequestCallback<T> callback);
}
