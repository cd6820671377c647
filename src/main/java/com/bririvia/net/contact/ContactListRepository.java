/*
 * Loads the flattened contact list with no caching. Each call subscribes a new ContactListFetcher
 * on the io scheduler and delivers results on the Android main thread.
 */
package com.bririvia.net.contact;

import com.bririvia.Model.UserInfoList;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ContactListRepository implements ContactListSource<UserInfoList> {
    @Override
    public void load(Subscriber<UserInfoList> subscriber) {
        Observable.create(new ContactListFetcher(this))
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(subscriber);
    }
}
