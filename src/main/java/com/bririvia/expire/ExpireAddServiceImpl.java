/*
 * Starts an add-expiry request and adapts its Rx result to a RequestCallback through
 * ExpireAddSubscriber.
 */
package com.bririvia.expire;

import com.utils.callback.RequestCallback;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExpireAddServiceImpl implements ExpireAddService<String> {
    @Override
    public void add(String expireDate, String startDate, String fee, String rosterId, RequestCallback<String> callback) {
        /**到期数据新增请求*/
        Subscriber<String> subscriber = new ExpireAddSubscriber(this, callback);
        // onStart runs synchronously on the caller's thread, before the request is made on the IO
        // scheduler. Later callbacks arrive on the main thread.
        callback.onStart();
        Observable.create(new ExpireAddOnSubscribe(this, expireDate, startDate, fee, rosterId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
