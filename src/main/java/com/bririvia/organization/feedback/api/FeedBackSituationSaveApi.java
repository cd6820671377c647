/*
 * Contract for submitting a FeedBackSituationList in one call, with the result reported to a
 * RequestCallback.
 */
package com.bririvia.organization.feedback.api;

import com.utils.rx.RequestCallback;
import com.bririvia.organization.feedback.model.FeedBackSituationList;

public interface FeedBackSituationSaveApi<T> {
    void submit(FeedBackSituationList feedbackSituationList,
                RequestCallback<T> callback);
}
