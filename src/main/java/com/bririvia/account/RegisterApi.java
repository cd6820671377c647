/*
 * Contract for creating an account from a user name, a password and an SMS code.
 */
package com.bririvia.account;

import rx.Subscriber;

public interface RegisterApi<T> {

    void register(String userName,String password,String code,Subscriber<String> s);
	
}
