package com.bririvia.expire;

import com.utils.callback.RequestCallback;

/**
 * 到期管理服务
 */
public interface ExpireRemindService<T> {
    /**
     * 发送到期提醒
     *
     * @param callback   服务接口异步回调函数
     * @param expireId   指定的到期数据id
     */
    void remind(RequestCallback<T> callback, String expireId);
}
