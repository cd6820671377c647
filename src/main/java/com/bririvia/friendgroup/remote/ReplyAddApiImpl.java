/*
 * Sends a reply through ReplyAddObservable, running the request on the io scheduler and delivering
 * the parsed ReplyModel on the Android main thread.
 */
package com.bririvia.friendgroup.remote;

import com.bririvia.wutopon.friendgroup.model.FriendGroupEntity;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReplyAddApiImpl implements ReplyAddApi<FriendGroupEntity.ReplyModel> {
    @Override
    public void addReply(String userId, String eliteId, String replyContent, Subscriber<FriendGroupEntity.ReplyModel> subscriber) {
        Observable.create(new ReplyAddObservable(this, userId, eliteId, replyContent))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
