/*
 * Handles the result of a user info fetch made after the IM account was removed. rx delivers
 * onNext before the single terminal call, so the info is saved before the local logout. Either
 * terminal call, onCompleted or onError, logs the user out.
 */
package com.bririvia.wutopon.easemob.Utils;

import com.android.appcommonlib.util.log.Logger;
import com.bririvia.Model.UserInfo;
import com.bririvia.wutopon.WTPApplication;
import com.bririvia.wutopon.Activity.SessionManager;

import rx.Subscriber;

/**
 * Ends the session after the IM account was removed: keeps the freshly fetched user info, then
 * opens the login screen, whether or not the fetch succeeded.
 */
class AccountRemovalSubscriber extends Subscriber<UserInfo> {

    AccountRemovalSubscriber() {
    }

    @Override
    public void onCompleted() {
        SessionManager.getInstance().logoutLocally(WTPApplication.instance);
    }

    @Override
    public void onError(Throwable e) {
        Logger.error("DalvomexTAG", "account removed, user info error : " + e);
        SessionManager.getInstance().logoutLocally(WTPApplication.instance);
    }

    @Override
    public void onNext(UserInfo userInfo) {
        // A null result is skipped, so the stored user info stays as it was.
        if (userInfo != null) {
            UserInfo.updateUserBean(WTPApplication.instance, userInfo);
        }
    }
}
