/*
 * Contract for deleting one feedback item by id, reporting a result of type T to a
 * RequestCallback.
 */
package com.bririvia.organization.feedback.api;

import com.utils.request.RequestCallback;

public interface FeedBackDeleteApi<T> {

    /**
     * 删除反馈
     */
    void deleteFeedBack(final String deleteId, RequestCallback<T> callback);
}
