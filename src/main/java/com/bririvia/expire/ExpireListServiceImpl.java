/*
 * Starts the expiry-list query. It signals onStart first, runs the request on the IO scheduler and
 * delivers through ExpireListSubscriber on the main thread.
 */
package com.bririvia.expire;

import com.bririvia.Model.ExpireList;

import com.utils.callback.RequestCallback;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExpireListServiceImpl implements ExpireListService<ExpireList> {
    @Override
    public void list(int pageSize, int page, String endTime, String search, RequestCallback<ExpireList> callback) {
        /**获取到期数据列表*/
        Subscriber<ExpireList> subscriber = new ExpireListSubscriber(this, callback);
        callback.onStart();
        // The arguments are reordered here: list(20, 1, d, g) builds page 1 and size 20, with
        // endTime used as deadline and search used as grade.
        Observable.create(new ExpireListOnSubscribe(this, page, pageSize, endTime, search))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
