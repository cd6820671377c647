/*
 * Contract for fetching the signed-in user's profile as an Observable of T.
 */
package com.bririvia.user.api;

import rx.Observable;

/**
 * 获取用户信息
 */
public interface UserInfoApi<T> {

    public Observable<T> getUserInfo();
}
