/*
 * Performs the password login request when the Observable from PasswordLoginApiImpl.login is
 * subscribed. It posts a JSON body with the user name, the password and a force_login flag to
 * /login. The reply goes to a PasswordLoginCallback bound to this subscriber.
 */
package com.bririvia.account;

import com.utils.http.HttpCallback;
import com.utils.net.HttpClient;
import com.bririvia.Model.UserBean;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

class PasswordLoginOnSubscribe implements Observable.OnSubscribe<UserBean> {

    final PasswordLoginApiImpl owner;
    final String userName;
    final String password;

    PasswordLoginOnSubscribe(PasswordLoginApiImpl owner, String userName, String password) {
        this.owner = owner;
        this.userName = userName;
        this.password = password;
    }

    @Override
    public void call(Subscriber<? super UserBean> subscriber) {
        HttpCallback callback = new PasswordLoginCallback(this, subscriber);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_name", userName);
            jsonObject.put("password", password);
            jsonObject.put("force_login", true);
            HttpClient.getInstance().post("/login", jsonObject.toString(), callback);
        } catch (Exception exception) {
            // A local failure is passed on with status 0, so the subscriber still gets onError,
            // with the error text taken from the exception's text.
            callback.onFailure(0, exception.toString());
        }
    }
}
