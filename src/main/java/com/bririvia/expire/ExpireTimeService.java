package com.bririvia.expire;

import com.utils.callback.RequestCallback;

/**
 * 到期管理服务
 */
public interface ExpireTimeService<T> {
    /**
     * 查询一个到期信息
     *
     * @param expireId   指定的到期数据id
     * @param callback   服务接口异步回调函数
     */
    void queryExpireTime(String expireId, RequestCallback<T> callback);
}
