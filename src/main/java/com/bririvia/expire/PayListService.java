package com.bririvia.expire;

import com.utils.callback.RequestCallback;

/**
 * 支付列表
 */
public interface PayListService<T> {
    /**
     * @param rosterId 学生id
     * @param pageSize 每页大小
     * @param page     页号
     * @param callback 服务接口异步回调函数
     */
    void list(int rosterId, int pageSize, int page, RequestCallback<T> callback);
}
