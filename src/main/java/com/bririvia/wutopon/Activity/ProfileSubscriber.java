/*
 * Stores the upload token fetched after login through QinNiuYunToken.updateQinNiuYunToken, using
 * the application context so no activity is held. A failed fetch is only logged, and this class
 * then leaves the stored token untouched.
 */
package com.bririvia.wutopon.Activity;

import com.android.appcommonlib.util.log.Logger;
import com.bririvia.Model.QinNiuYunToken;
import com.bririvia.wutopon.WTPApplication;

import rx.Subscriber;

/**
 * 登录后获取七牛上传凭证并保存，之后的上传都从这里读取
 */
class ProfileSubscriber extends Subscriber<QinNiuYunToken> {
    final SessionManager sessionManager;

    ProfileSubscriber(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        Logger.error("SessionManager.java", "load qiniu token failed", e);
    }

    @Override
    public void onNext(QinNiuYunToken token) {
        QinNiuYunToken.updateQinNiuYunToken(WTPApplication.getContext(), token);
    }
}
