package com.bririvia.expire;

import com.utils.callback.RequestCallback;

/**
 * 到期管理服务
 */
public interface ExpireAddService<T> {
    /**
     * 添加到期数据
     *
     * @param expireDate      到期日期
     * @param startDate       开始日期
     * @param fee             费用
     * @param rosterId        学生id
     * @param callback        服务接口异步回调函数
     */
    void add(String expireDate, String startDate, String fee, String rosterId, RequestCallback<T> callback);
}
