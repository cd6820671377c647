/*
 * Turns the /user/info reply into a UserInfo, saves it through UserInfo.updateUserBean and emits
 * it; errors are reduced to a message as in the other callbacks.
 */
package com.bririvia.user.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.android.appcommonlib.util.log.Logger;
import com.utils.http.HttpCallback;
import com.bririvia.Model.BaseBean;
import com.bririvia.Model.UserInfo;
import com.bririvia.wutopon.WTPApplication;

import rx.Subscriber;

class UserInfoCallback extends HttpCallback {

    final UserInfoOnSubscribe parent;
    final Subscriber subscriber;

    UserInfoCallback(UserInfoOnSubscribe p, Subscriber cb) {
        parent = p;
        subscriber = cb;
    }

    @Override
    public void onFailure(int statusCode, String errStr) {
        try {
            Gson gson = new Gson();
            BaseBean errBean = gson.fromJson(errStr, BaseBean.class);
            if (errBean != null && !TextUtils.isEmpty(errBean.message)) {
                subscriber.onError(new Throwable(errBean.message));
            } else {
                subscriber.onError(new Throwable(errStr));
            }
        } catch (Exception e) {
            subscriber.onError(new Throwable(errStr));
        }
    }

    @Override
    public void onSuccess(String returnStr) {
            try{
                Gson gson = new Gson();
                // The record is persisted before onNext, so subscribers read the updated cached
                // copy.
                UserInfo userBean = gson.fromJson(returnStr,UserInfo.class);
                UserInfo.updateUserBean(WTPApplication.getContext(),userBean);
                subscriber.onNext(userBean);
                // The test is on a fixed literal that contains "parent", so as written the first
                // branch runs, logs and completes the stream; onCompleted is reached only on that
                // branch.
                if ("parent_official".contains("parent")) {
                    Logger.log("家长端登录操作");
                    subscriber.onCompleted();
                } else {
                    Logger.log("老师端登录操作");
                }

            } catch(Exception e){
                // Parse, save or subscriber exceptions all end in onError carrying the raw
                // response text.
                subscriber.onError(new Throwable(returnStr));
            }
    }
}
