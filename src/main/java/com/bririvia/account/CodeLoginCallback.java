/*
 * Turns the HTTP result of the SMS-code login into RxJava signals for the subscriber given by
 * CodeLoginOnSubscribe. A success body is parsed into a UserBean, stored through
 * UserBean.updateUserBean and then emitted. A failure becomes onError with the best message that
 * can be taken from the body.
 */
package com.bririvia.account;

import android.text.TextUtils;

import com.android.appcommonlib.util.log.Logger;
import com.google.gson.Gson;
import com.utils.http.HttpCallback;
import com.bririvia.Model.BaseBean;
import com.bririvia.Model.UserBean;
import com.bririvia.wutopon.WTPApplication;

import rx.Subscriber;

class CodeLoginCallback extends HttpCallback {

    final CodeLoginOnSubscribe owner;
    final Subscriber subscriber;

    CodeLoginCallback(CodeLoginOnSubscribe owner, Subscriber subscriber) {
        super();
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int statusCode, String errorMessage) {
        Logger.log("errorMessage=" + errorMessage);

        String message = "";

        if(!TextUtils.isEmpty(errorMessage)) {
            try {
                Gson gson = new Gson();
                // For a JSON body like {"message":"..."} only the message field is kept; a body
                // Gson cannot parse drops to the catch, and the raw text is reported instead.
                BaseBean baseBean = gson.fromJson(errorMessage, BaseBean.class);
                if (baseBean != null) {
                    message = baseBean.message;
                }
                subscriber.onError(new Throwable(message));
            } catch(Exception e){
                Logger.log("errorMessage=e---"+e.toString());
                subscriber.onError(new Throwable(errorMessage));
            }
        } else {
            // Null or empty input skips parsing and is reported as it is.
            subscriber.onError(new Throwable(errorMessage));
        }
    }

    @Override
    public void onSuccess(String responseBody) {

        Gson gson = null;
        try {
            gson = new Gson();
            UserBean userBean = gson.fromJson(responseBody, UserBean.class);
            // Storing before onNext matters, because CodeFetchRoleFunc later reads institution_id
            // back from the stored bean.
            UserBean.updateUserBean(WTPApplication.getContext(), userBean);
            subscriber.onNext(userBean);

        } catch (Exception e){
            Logger.log("短信登录显示异常了", "错误信息：" + e.toString());
            // A parse or store failure reports the whole response body as the error text.
            subscriber.onError(new Throwable(responseBody));
        }

    }
}
