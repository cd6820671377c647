/*
 * Builds the password login as a three-step RxJava chain. The login request emits a UserBean,
 * PasswordFetchUserInfoFunc maps it to a UserInfo request, and PasswordFetchRoleFunc maps that to
 * a role-type request.
 */
package com.bririvia.account;

import com.bririvia.Model.UserBean;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PasswordLoginApiImpl implements PasswordLoginApi<Object> {

    public Observable<UserBean> login(String userName, String password){
        // Nothing is sent here; the POST happens each time the returned Observable is subscribed.
        Observable<UserBean> observable = Observable.create(new PasswordLoginOnSubscribe(this, userName, password));
        return observable;
    }

    // Logs in, then loads the user info and finally the role type.
    @Override
    public void authenticate(String userName, String password, Subscriber<Object> s) {
        Observable login = login(userName, password);
        Observable fetchUserInfo = login.flatMap(new PasswordFetchUserInfoFunc(this));
        Observable fetchRole =  fetchUserInfo.flatMap(new PasswordFetchRoleFunc(this));
        // subscribeOn puts the login POST on an IO thread, and observeOn delivers the role type or
        // any error to s on the Android main thread.
        fetchRole.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }
	
}
