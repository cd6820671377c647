/*
 * Entry point for sending an SMS code. It wraps SmsCodeOnSubscribe in an Observable, so the GET
 * runs on an IO thread at subscription, and the success message or error reaches s on the Android
 * main thread.
 */
package com.bririvia.account;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SmsCodeSender implements SmsApi<String> {

    @Override
    public void sendCode(String phoneNumber, String messageType, Subscriber<String> s) {
        SmsCodeOnSubscribe onSubscribe = new SmsCodeOnSubscribe(this, phoneNumber, messageType);
        Observable mObservable = Observable.create(onSubscribe);
        mObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }
	
}
