package com.bririvia.expire;

import com.utils.callback.RequestCallback;

/**
 * 到期管理服务
 */
public interface ExpireListService<T> {
    /**
     * @param pageSize 每页大小
     * @param page     页号
     * @param endTime  过期时间查询
     * @param search   查询条件
     * @param callback 服务接口异步回调函数
     */
    void list(int pageSize, int page, String endTime, String search, RequestCallback<T> callback);
}
