/*
 * Contract for sending edited profile fields, with the server's reply string delivered to the
 * subscriber.
 */
package com.bririvia.user.api;

import rx.Subscriber;

/**
 * 更新用户信息
 */
public interface UserInfoUpdateApi<T> {
    public void updateUserInfo(String userName,String sex,String userImg,int userId,Subscriber<String> subscriber);
}
