/*
 * Saves a Tags object asynchronously. TagSaveFetcher makes the request on the IO scheduler, and
 * the subscriber receives the response on the Android main thread.
 */
package com.bririvia.tag;

import com.bririvia.Model.Tags;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TagRepository implements TagSaver<Tags> {

    public TagRepository() {
    }

    @Override
    public void saveTags(Tags tags, Subscriber<String> callback) {
        Observable.create(new TagSaveFetcher(this,tags)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
