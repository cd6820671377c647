/*
 * Starts each reset request at once. A new OnSubscribe is wrapped in an Observable that does the
 * HTTP work on the IO scheduler and delivers onNext, onCompleted or onError to the caller's
 * subscriber on the Android main thread.
 */
package com.bririvia.user.api;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ResetPasswordApiImpl implements ResetPasswordApi<String> {

    @Override
    public void resetPasswordBySms(String userName, String password, String smsCode, Subscriber<String> subscriber) {
        // subscribe() here triggers the request immediately, and the caller gets no Observable to
        // hold.
        Observable.create(new ResetPasswordBySmsOnSubscribe(this,userName,password,smsCode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void resetPassword(String pass, Subscriber<String> subscriber) {
        Observable.create(new ResetPasswordOnSubscribe(this,pass))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

}
