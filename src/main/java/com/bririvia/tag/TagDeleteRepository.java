/*
 * Runs a tag delete off the main thread: the request is made on the IO scheduler and the
 * subscriber is notified on the Android main thread.
 */
package com.bririvia.tag;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TagDeleteRepository implements TagDeleter<String> {

    public TagDeleteRepository() {
    }

    @Override
    public void deleteTag(int tagId, Subscriber<String> callback) {
        Observable.create(new TagDeleteFetcher(this,tagId)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
