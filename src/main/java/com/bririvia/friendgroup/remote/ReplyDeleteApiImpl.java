/*
 * Runs a reply delete through ReplyDeleteObservable, doing the network work on the io scheduler
 * and delivering the raw response string on the Android main thread.
 */
package com.bririvia.friendgroup.remote;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReplyDeleteApiImpl implements ReplyDeleteApi<String> {
    @Override
    public void deleteReply(String replyId, String eliteId, Subscriber<String> subscriber) {
        Observable.create(new ReplyDeleteObservable(this, replyId, eliteId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
