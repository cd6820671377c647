/*
 * Contract for asking the server to send an SMS code of a given type to a phone number.
 */
package com.bririvia.account;

import rx.Subscriber;

public interface SmsApi<T> {

    void sendCode(String phoneNumber, String messageType, Subscriber<String> s);
	
}
