/*
 * Second step of the SMS-code login chain: given the loaded UserInfo, it requests the role type
 * from RoleTypeApiImpl, pairing the user's id with the institution id of the UserBean stored on
 * the device.
 */
package com.bririvia.account;

import com.bririvia.Model.RoleType;
import com.bririvia.Model.UserBean;
import com.bririvia.Model.UserInfo;
import com.bririvia.user.api.RoleTypeApiImpl;
import com.bririvia.wutopon.WTPApplication;

import rx.Observable;
import rx.functions.Func1;

class CodeFetchRoleFunc implements Func1<UserInfo, Observable<RoleType>> {

    final CodeLoginApiImpl owner;

    CodeFetchRoleFunc(CodeLoginApiImpl owner) {
        this.owner = owner;
    }

    @Override
    public Observable<RoleType> call(UserInfo userInfo) {
        Observable result = null;

        // Reads back the bean that CodeLoginCallback.onSuccess saved before emitting, so
        // institution_id comes from the latest login response.
        UserBean userBean = UserBean.getInstance(WTPApplication.getContext());
        if(userBean != null) {
            RoleTypeApiImpl roleTypeApi = new RoleTypeApiImpl();
            // Concatenating with "" turns the id into text, e.g. 42 becomes "42".
            String userId = userInfo.user_id+"";
            String institutionId = userBean.institution_id+"";
            result = roleTypeApi.getRoleType(userId, institutionId);
        }

        return result;
    }
	
}
