/*
 * Runs a delete for one friend-group id through FriendGroupDeleteObservable, doing the network
 * work on the io scheduler. The raw response string is delivered on the Android main thread.
 */
package com.bririvia.friendgroup.remote;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FriendGroupDeleteApiImpl implements FriendGroupDeleteApi<String>{

    @Override
    public void deleteFriendGroup(String friendGroupId, Subscriber<String> subscriber) {
        Observable.create(new FriendGroupDeleteObservable(this, friendGroupId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
