/*
 * On subscription, sends a parameterless GET to /user/info, and UserInfoCallback parses, caches
 * and emits the profile.
 */
package com.bririvia.user.api;

import com.utils.net.HttpClient;
import com.utils.http.HttpCallback;
import com.bririvia.Model.UserInfo;

import rx.Observable;
import rx.Subscriber;

class UserInfoOnSubscribe implements Observable.OnSubscribe {

    final UserInfoApiImpl api;

    UserInfoOnSubscribe(UserInfoApiImpl a) {
        api = a;
    }

    @Override
    public void call(Object o) {
        Subscriber<? super UserInfo> subscriber = (Subscriber<? super UserInfo>) o;
        requestUserInfo(subscriber);
    }

    /**
     * 请求 userInfo
     */
    public void requestUserInfo(final Subscriber<? super UserInfo> cb) {
        final HttpCallback callback = new UserInfoCallback(this, cb);

        try {

            HttpClient.getInstance().get("/user/info", callback);

        } catch (Exception e) {
            // Exceptions from the client call are sent through onFailure with code 0, so they
            // reach the subscriber as onError.
            callback.onFailure(0, e.toString());
        }
    }
}
