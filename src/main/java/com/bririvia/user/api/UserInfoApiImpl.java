/*
 * Returns a cold Observable that requests /user/info only when subscribed, on the subscriber's
 * thread.
 */
package com.bririvia.user.api;

import com.bririvia.Model.UserInfo;

import rx.Observable;

public class UserInfoApiImpl implements UserInfoApi<UserInfo> {

    @Override
    public Observable<UserInfo> getUserInfo() {
        return Observable.create(new UserInfoOnSubscribe(this));
    }
}
