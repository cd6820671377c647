/*
 * Loads a parent list by subscribing a ParentListOnSubscribe on the io scheduler and delivering
 * results on the Android main thread. Its constructor takes orgId before searchContent, which is
 * the reverse of load's order.
 */
package com.bririvia.net.contact;

import com.bririvia.Model.UserInfoList;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ParentListRepository implements ParentListSource<UserInfoList> {
    @Override
    public void load(String searchContent, int orgId, int teacherId, Subscriber<UserInfoList> subscriber) {
        Observable.create(new ParentListOnSubscribe(this, orgId, searchContent, teacherId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
