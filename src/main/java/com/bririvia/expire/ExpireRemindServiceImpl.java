/*
 * Starts a reminder request. onStart fires on the caller's thread, the request runs on the IO
 * scheduler, and ExpireRemindSubscriber receives results on the main thread.
 */
package com.bririvia.expire;

import com.utils.callback.RequestCallback;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExpireRemindServiceImpl implements ExpireRemindService<String> {
    @Override
    public void remind(RequestCallback<String> callback, String expireId) {
        /**到期提醒请求*/
        Subscriber<String> subscriber = new ExpireRemindSubscriber(this, callback);
        callback.onStart();
        Observable.create(new ExpireRemindOnSubscribe(this, expireId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
