/*
 * Contract for loading a child list, with the result delivered as type T to a RequestCallback.
 */
package com.bririvia.organization.feedback.api;

import com.utils.request.RequestCallback;

public interface FeedBackChildListApi<T> {

    /**
     * 获取孩子的列表
     */
    void loadChildList(String eliteId, String eliteChild, RequestCallback<T> callback);
}
