package com.bririvia.tag;

import com.bririvia.Model.TagsList;
import com.bririvia.wutopon.WTPApplication;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TagsRepository implements TagsLoader<TagsList> {

    public TagsRepository() {
    }

    @Override
    public void loadTags(int instId, Subscriber<TagsList> callback, boolean useCache) {
        // A null cache, a list of another institution, a null list or an empty list all count as
        // a miss and trigger a fetch.
        TagsList cachedTagsList = TagsList.getInstance(WTPApplication.getContext());
        if (!useCache || cachedTagsList == null || cachedTagsList.institutionId != instId || cachedTagsList.tagsList == null || cachedTagsList.tagsList.size() <= 0) {
            Observable.create(new TagsListFetcher(this,instId))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);

        } else {

            // Cache hits are delivered at once on the caller's thread, not on the main thread.
            callback.onNext(cachedTagsList);
            callback.onCompleted();
        }
    }
}
