/*
 * Builds the SMS-code login as a three-step RxJava chain. The login request emits a UserBean,
 * CodeFetchUserInfoFunc maps it to a UserInfo request, and CodeFetchRoleFunc maps that to a
 * role-type request.
 */
package com.bririvia.account;

import com.bririvia.Model.UserBean;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CodeLoginApiImpl implements CodeLoginApi<Object> {

    public Observable<UserBean> codeLogin(String userName, String code){
        // Nothing is sent here; the POST happens each time the returned Observable is subscribed.
        Observable<UserBean> observable = Observable.create(new CodeLoginOnSubscribe(this, userName, code));
        return observable;
    }

    // Logs in with the SMS code, then loads the user info and finally the role type.
    @Override
    public void authenticate(String userName, String code, Subscriber<Object> s) {
        Observable fetchUserBean = codeLogin(userName, code);
        Observable fetchUserInfo = fetchUserBean.flatMap(new CodeFetchUserInfoFunc(this));
        Observable fetchRole =  fetchUserInfo.flatMap(new CodeFetchRoleFunc(this));
        // subscribeOn puts the login POST on an IO thread, and observeOn delivers the role type or
        // any error to s on the Android main thread.
        fetchRole.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }
	
}
