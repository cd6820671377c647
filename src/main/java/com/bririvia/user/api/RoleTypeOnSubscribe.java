/*
 * On subscription, issues a GET for the user's role in one institution and lets RoleTypeCallback
 * parse the reply and notify the subscriber.
 */
package com.bririvia.user.api;

import com.utils.net.HttpClient;
import com.utils.http.HttpCallback;
import com.bririvia.Model.RoleType;

import rx.Observable;
import rx.Subscriber;

class RoleTypeOnSubscribe implements Observable.OnSubscribe {
    final RoleTypeApiImpl api;
    final String userId;            //用户id
    final String institutionId;     //机构id

    RoleTypeOnSubscribe(RoleTypeApiImpl a, String userId, String institutionId) {
        api = a;
        this.userId = userId;
        this.institutionId = institutionId;
    }

    @Override
    public void call(Object o) {
        Subscriber<? super RoleType> subscriber = (Subscriber<? super RoleType>) o;
        requestRoleType(subscriber);
    }

    /**
     * 请求 GetRoleTypeByUserId
     */
    public void requestRoleType(final Subscriber<? super RoleType> cb) {
        final HttpCallback callback = new RoleTypeCallback(this, cb);
        // Values are joined without URL encoding. For example, userId "12" and institutionId "7"
        // give "/user/getRoleTypeByUserId?user_id=12&&instiution_id=7", and a null value appears
        // as the text "null".
        String identifier = "/user/getRoleTypeByUserId" + "?user_id=" + userId + "&&" + "instiution_id=" + institutionId;
        try {
            HttpClient.getInstance().get(identifier, callback);
        } catch (Exception e) {
            // Client exceptions become onFailure with code 0.
            callback.onFailure(0, e.toString());
        }
    }
}
