/*
 * Fetches one page of friend groups through FriendGroupListObservable, running the request on the
 * io scheduler and delivering the list on the Android main thread.
 */
package com.bririvia.friendgroup.remote;

import com.bririvia.wutopon.friendgroup.model.FriendGroupEntity;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FriendGroupListApiImpl implements FriendGroupListApi<ArrayList<FriendGroupEntity>> {

    @Override
    public void getFriendGroupList(int pageSize, int pageNo, String institutionId, Subscriber<ArrayList<FriendGroupEntity>> subscriber) {
        // Argument order matters: pageSize becomes the size field and pageNo becomes the page
        // field of the request body.
        Observable.create(new FriendGroupListObservable(this, pageSize, pageNo, institutionId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

}
