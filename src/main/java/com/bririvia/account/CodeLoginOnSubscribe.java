/*
 * Performs the SMS-code login request when the Observable from CodeLoginApiImpl.codeLogin is
 * subscribed. It posts a JSON body with the user name, the code and a force_login flag to /login.
 * The reply goes to a CodeLoginCallback bound to this subscriber.
 */
package com.bririvia.account;

import com.android.appcommonlib.util.log.Logger;
import com.utils.http.HttpCallback;
import com.utils.net.HttpClient;
import com.bririvia.Model.UserBean;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

class CodeLoginOnSubscribe implements Observable.OnSubscribe<UserBean> {

    final CodeLoginApiImpl owner;
    final String userName;
    final String code;

    CodeLoginOnSubscribe(CodeLoginApiImpl owner, String userName, String code) {
        this.owner = owner;
        this.userName = userName;
        this.code = code;
    }

    @Override
    public void call(Subscriber<? super UserBean> subscriber) {
        HttpCallback callback = new CodeLoginCallback(this, subscriber);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_name", userName);
            jsonObject.put("code", code);
            jsonObject.put("force_login", true);
            HttpClient.getInstance().post("/login", jsonObject.toString(), callback);
        } catch (Exception exception) {
            Logger.log("Exception=" + exception.toString());
            // A local failure is passed on with status 0, so the subscriber still gets onError,
            // with the error text taken from the exception's text.
            callback.onFailure(0, exception.toString());
        }
    }
}
