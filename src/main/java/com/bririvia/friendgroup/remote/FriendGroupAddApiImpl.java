/*
 * Starts an add request by wrapping FriendGroupAddObservable in an Observable, so the HTTP post
 * runs on the io scheduler and the subscriber receives the parsed FriendGroupEntity or the error
 * on the Android main thread.
 */
package com.bririvia.friendgroup.remote;

import com.bririvia.wutopon.friendgroup.model.FriendGroupEntity;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FriendGroupAddApiImpl implements FriendGroupAddApi<FriendGroupEntity>{

    @Override
    public void addFriendGroup(String content, Subscriber<FriendGroupEntity> subscriber) {
        // A fresh Observable is built and subscribed on every call, so each call sends its own
        // request.
        Observable.create(new FriendGroupAddObservable(this, content))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
