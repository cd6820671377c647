/*
 * Looks up one expiry record. No schedulers are chosen here, so threading and delivery to the
 * callback are left to RequestHelper.execute.
 */
package com.bririvia.expire;

import com.bririvia.Model.ExpireTimeInfo;

import com.utils.callback.RequestCallback;
import com.utils.callback.RequestHelper;

import rx.Observable;

public class ExpireTimeServiceImpl implements ExpireTimeService<ExpireTimeInfo> {
    @Override
    public void queryExpireTime(String expireId, RequestCallback<ExpireTimeInfo> callback) {
        /**查询一个到期信息请求*/
        RequestHelper.execute(callback, Observable.create(new ExpireTimeOnSubscribe(this, expireId)));
    }
}
