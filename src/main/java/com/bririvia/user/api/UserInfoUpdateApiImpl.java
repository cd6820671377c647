/*
 * Starts the profile update immediately: the request runs on the IO scheduler, and the reply
 * string or error reaches the subscriber on the main thread.
 */
package com.bririvia.user.api;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserInfoUpdateApiImpl implements UserInfoUpdateApi<String> {

    @Override
    public void updateUserInfo(String userName, String sex, String userImg, int userId,Subscriber<String> subscriber) {
        Observable.create(new UserInfoUpdateOnSubscribe(this,userName,sex,userImg,userId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
    }
}
