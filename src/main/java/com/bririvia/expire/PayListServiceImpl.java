/*
 * Starts a payment-list request. onStart is called first, the request runs on the IO scheduler,
 * and PayListSubscriber gets the results on the main thread.
 */
package com.bririvia.expire;

import com.bririvia.Model.PayList;

import com.utils.callback.RequestCallback;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 支付列表具体实现
 */
public class PayListServiceImpl implements PayListService<PayList> {
    @Override
    public void list(int rosterId, int pageSize, int page, RequestCallback<PayList> callback) {
        /**获取支付列表*/
        Subscriber<PayList> subscriber = new PayListSubscriber(this, callback);
        callback.onStart();
        // The arguments are reordered: list(42, 10, 2) builds page 2, size 10 and rosterId 42.
        Observable.create(new PayListOnSubscribe(this, page, pageSize, rosterId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
