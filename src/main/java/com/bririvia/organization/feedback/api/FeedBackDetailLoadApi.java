/*
 * Contract for fetching one feedback detail by id, with the result delivered as type T.
 */
package com.bririvia.organization.feedback.api;

import com.utils.request.RequestCallback;

public interface FeedBackDetailLoadApi<T> {

    /**
     * 获取反馈详情
     */
    void loadFeedBackDetail(String detailId, RequestCallback<T> callback);
}
