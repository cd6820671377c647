/*
 * Receives the TagsList requested after login and only logs success or failure. An error is logged
 * with its throwable, and the result object is not kept by this class.
 */
package com.bririvia.wutopon.Activity;

import com.android.appcommonlib.util.log.Logger;
import com.bririvia.Model.TagsList;

import rx.Subscriber;

/**
 * 登录后加载机构标签列表；结果已由请求回调缓存
 */
class InstitutionStatusSubscriber extends Subscriber<TagsList> {
    final SessionManager sessionManager;

    InstitutionStatusSubscriber(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        Logger.error("SessionManager.java", "InstitutionStatusSubscriber load failed", e);
    }

    @Override
    public void onNext(TagsList result) {
        Logger.debug("SessionManager.java", "InstitutionStatusSubscriber loaded");
    }
}
