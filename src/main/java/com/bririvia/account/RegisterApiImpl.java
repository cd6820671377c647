/*
 * Runs registration as an RxJava Observable. RegisterOnSubscribe sends the request on an IO thread
 * once subscribe is called, and the result or error reaches s on the Android main thread.
 */
package com.bririvia.account;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterApiImpl implements RegisterApi<String> {

    @Override
    public void register(String userName, String password, String code, Subscriber<String> s) {
        RegisterOnSubscribe onSubscribe = new RegisterOnSubscribe(this, userName, password, code);
        Observable mObservable = Observable.create(onSubscribe);
        mObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }
	
}
