/*
 * Contract for fetching a feedback detail from an elite id and a second string filter.
 */
package com.bririvia.organization.feedback.api;

import com.utils.request.RequestCallback;

/**
 * 根据状态 获取反馈详情
 */
public interface FeedBackDetailQueryApi<T> {

    void loadFeedBackDetailByState(String eliteId, String required, RequestCallback<T> callback);
}
