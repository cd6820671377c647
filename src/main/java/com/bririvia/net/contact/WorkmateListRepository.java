/*
 * Loads workmates on every call with no caching. It passes orgId, searchContent and teacherId to
 * the fetcher in that order, subscribes on the io scheduler and delivers on the Android main
 * thread.
 */
package com.bririvia.net.contact;

import com.bririvia.Model.UserInfoList;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WorkmateListRepository implements WorkmateListSource<UserInfoList> {
    @Override
    public void load(String searchContent, int orgId, int teacherId, Subscriber<UserInfoList> subscriber) {
        Observable.create(new WorkmateListFetcher(this, orgId, searchContent, teacherId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
