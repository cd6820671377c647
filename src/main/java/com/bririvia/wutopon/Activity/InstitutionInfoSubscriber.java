/*
 * Receives the TypeList requested after login and only logs the outcome. Nothing is shown to the
 * user on failure, and the result object is not kept by this class.
 */
package com.bririvia.wutopon.Activity;

import com.android.appcommonlib.util.log.Logger;
import com.bririvia.Model.TypeList;

import rx.Subscriber;

/**
 * 登录后加载机构服务列表；结果已由请求回调缓存
 */
class InstitutionInfoSubscriber extends Subscriber<TypeList> {
    final SessionManager sessionManager;

    InstitutionInfoSubscriber(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        Logger.error("SessionManager.java", "InstitutionInfoSubscriber load failed", e);
    }

    @Override
    public void onNext(TypeList result) {
        Logger.debug("SessionManager.java", "InstitutionInfoSubscriber loaded");
    }
}
