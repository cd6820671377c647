/*
 * Sends a praise through PraiseAddObservable, running the request on the io scheduler and
 * delivering the parsed PraiseModel on the Android main thread.
 */
package com.bririvia.friendgroup.remote;

import com.bririvia.wutopon.friendgroup.model.FriendGroupEntity;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PraiseAddApiImpl implements PraiseAddApi<FriendGroupEntity.PraiseModel> {
    @Override
    public void addPraise(String userId, String eliteId, Subscriber<FriendGroupEntity.PraiseModel> subscriber) {
        Observable.create(new PraiseAddObservable(this, userId, eliteId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
