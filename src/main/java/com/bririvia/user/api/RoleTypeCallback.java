/*
 * Converts the role-lookup reply into a RoleType for the subscriber and records in BaseInfo
 * whether the user has an admin role; failures are reduced to an error message.
 */
package com.bririvia.user.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.utils.http.HttpCallback;
import com.bririvia.Model.BaseBean;
import com.bririvia.Model.RoleType;
import com.bririvia.wutopon.BaseInfo;
import com.bririvia.wutopon.WTPApplication;

import rx.Subscriber;

class RoleTypeCallback extends HttpCallback {

    final RoleTypeOnSubscribe parent;
    final Subscriber subscriber;

    RoleTypeCallback(RoleTypeOnSubscribe p, Subscriber cb) {
        parent = p;
        subscriber = cb;
    }

    @Override
    public void onFailure(int statusCode, String errStr) {
        // Prefers a non-empty message field parsed from a JSON error body, and otherwise uses the
        // raw errStr, including when parsing fails.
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
                // A null body parses to null, so the hasAdminRole() call throws and the catch
                // reports onError with the raw text. An exception thrown by the subscriber's
                // onNext is caught the same way.
                RoleType roleTypeBean = gson.fromJson(returnStr,RoleType.class);
                // The flag is saved before emitting, so code reacting to onNext can already read
                // it.
                BaseInfo.setHasRoleType(WTPApplication.getContext(),roleTypeBean.hasAdminRole());
                subscriber.onNext(roleTypeBean);
                subscriber.onCompleted();
            } catch(Exception e){
                subscriber.onError(new Throwable(returnStr));
            }
    }
}
