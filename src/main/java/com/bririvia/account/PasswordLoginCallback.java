/*
 * Turns the HTTP result of the password login into RxJava signals for the subscriber given by
 * PasswordLoginOnSubscribe. A success body becomes a stored and emitted UserBean. A failure
 * becomes onError with a message taken from the body where possible.
 */
package com.bririvia.account;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.utils.http.HttpCallback;
import com.bririvia.Model.BaseBean;
import com.bririvia.Model.UserBean;
import com.bririvia.wutopon.WTPApplication;

import rx.Subscriber;

class PasswordLoginCallback extends HttpCallback {

    final PasswordLoginOnSubscribe owner;
    final Subscriber subscriber;

    PasswordLoginCallback(PasswordLoginOnSubscribe owner, Subscriber subscriber) {
        super();
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int statusCode, String errorMessage) {

        String message = "";

        if(!TextUtils.isEmpty(errorMessage)) {
            try {
                Gson gson = new Gson();
                // For a JSON body like {"message":"..."} only the message field is kept; a body
                // Gson cannot parse drops to the catch, and the raw text is reported.
                BaseBean baseBean = gson.fromJson(errorMessage, BaseBean.class);
                if(baseBean != null) {
                    message = baseBean.message;
                }
                subscriber.onError(new Throwable(message));
            } catch (Exception e) {
                subscriber.onError(new Throwable(errorMessage));
            }
        } else {
            // Null or empty input skips parsing and is reported as it is.
            subscriber.onError(new Throwable(errorMessage));
        }

    }

    @Override
    public void onSuccess(String responseBody) {
        try {
            Gson gson = new Gson();
            UserBean userBean = gson.fromJson(responseBody,UserBean.class);
            // Storing before onNext matters, because PasswordFetchRoleFunc later reads
            // institution_id back from the stored bean.
            UserBean.updateUserBean(WTPApplication.getContext(), userBean);
            subscriber.onNext(userBean);

        } catch (Exception e) {
            subscriber.onError(new Throwable(responseBody));
        }
    }
}
