/*
 * Contract for signing in with a user name and an SMS code.
 */
package com.bririvia.account;

import rx.Subscriber;

public interface CodeLoginApi<T> {

    void authenticate(String userName,String code,Subscriber<T> s);
	
}
