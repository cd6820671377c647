/*
 * Requests an SMS code with a GET when the Observable from SmsCodeSender is subscribed, and hands
 * the reply to an SmsCodeCallback for that subscriber.
 */
package com.bririvia.account;

import com.utils.net.HttpClient;

import rx.Observable;
import rx.Subscriber;

class SmsCodeOnSubscribe implements Observable.OnSubscribe<String> {

    final SmsCodeSender sender;
    final String phone;
    final String messageType;

    SmsCodeOnSubscribe(SmsCodeSender sender, String phone, String messageType) {
        this.sender = sender;
        this.phone = phone;
        this.messageType = messageType;
    }

    @Override
    public void call(Subscriber<? super String> subscriber) {

        SmsCodeCallback callback = new SmsCodeCallback(this, subscriber);
        // Built by plain concatenation, e.g. phone 123 and type reg give
        // /message/get?phone=123&type=reg.
        String url = "/message/get?phone="+phone+"&type="+messageType;
        HttpClient.getInstance().get(url, callback);

    }
	
}
