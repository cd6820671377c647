/*
 * Receives the CommonInfo requested after login and only logs the outcome. Errors reach the log
 * with their throwable, and nothing is shown to the user.
 */
package com.bririvia.wutopon.Activity;

import com.android.appcommonlib.util.log.Logger;
import com.bririvia.Model.CommonInfo;

import rx.Subscriber;

/**
 * 登录后加载通用配置；结果已由请求回调缓存
 */
class MessagesSubscriber extends Subscriber<CommonInfo> {
    final SessionManager sessionManager;

    MessagesSubscriber(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        Logger.error("SessionManager.java", "MessagesSubscriber load failed", e);
    }

    @Override
    public void onNext(CommonInfo result) {
        Logger.debug("SessionManager.java", "MessagesSubscriber loaded");
    }
}
