/*
 * Contract for signing in with a user name and a password.
 */
package com.bririvia.account;

import rx.Subscriber;

public interface PasswordLoginApi<T> {

    void authenticate(String userName,String password,Subscriber<T> s);
	
}
