/*
 * Subscribes the caller's subscriber to the paged request. The request runs on the io scheduler,
 * and results are observed on the Android main thread.
 */
package com.bririvia.roster;

import com.bririvia.Model.ApplyTeacherList;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApplyTeacherPagedServiceImpl implements ApplyTeacherPagedService<ApplyTeacherList> {

    @Override
    public void listPage(Subscriber<ApplyTeacherList> subscriber, int page, int size, int institutionId) {

        // This returns at once; the request starts later on an io thread.
        Observable.create(new ApplyTeacherPageOnSubscribe(this, page, size, institutionId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
