/*
 * Turns the UserBean emitted by the password login into a request for the user's info. The bean
 * only triggers the request, since getUserInfo is called without arguments.
 */
package com.bririvia.account;

import com.bririvia.Model.UserBean;
import com.bririvia.Model.UserInfo;
import com.bririvia.user.api.UserInfoApiImpl;

import rx.Observable;
import rx.functions.Func1;

class PasswordFetchUserInfoFunc implements Func1<UserBean, Observable<UserInfo>> {

    final PasswordLoginApiImpl owner;

    PasswordFetchUserInfoFunc(PasswordLoginApiImpl owner) {
        this.owner = owner;
    }

    @Override
    public Observable<UserInfo> call(UserBean userBean) {
        UserInfoApiImpl userInfoApi = new UserInfoApiImpl();
        return userInfoApi.getUserInfo();
    }
	
}
