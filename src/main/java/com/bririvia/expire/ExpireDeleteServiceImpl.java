/*
 * Deletes one expiry record. No schedulers are set here, so threading and callback dispatch are
 * left to RequestHelper.execute.
 */
package com.bririvia.expire;

import com.utils.callback.RequestCallback;
import com.utils.callback.RequestHelper;

import rx.Observable;

public class ExpireDeleteServiceImpl implements ExpireDeleteService<String> {
    @Override
    public void delete(String expireId, RequestCallback<String> callback) {
        /**删除一个到期信息请求*/
        RequestHelper.execute(callback, Observable.create(new ExpireDeleteOnSubscribe(this, expireId)));
    }
}
