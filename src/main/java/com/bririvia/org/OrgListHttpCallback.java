/*
 * Turns the org list reply into Rx events. A success body holding a JSON array is parsed into a
 * LinkedList of OrgInfo, copied into a new OrgList and emitted once before completion. Failure
 * bodies become errors carrying the server's message or the raw body.
 */
package com.bririvia.org;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.bririvia.Model.BaseBean;
import com.bririvia.Model.OrgInfo;
import com.bririvia.Model.OrgList;

import com.utils.http.HttpCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import rx.Subscriber;

class OrgListHttpCallback extends HttpCallback {
    final OrgListOnSubscribe owner;
    final Subscriber subscriber;
    OrgListHttpCallback(OrgListOnSubscribe self, Subscriber subscriber){
        this.owner = self;
        this.subscriber = subscriber;
    }
    @Override
    public void onFailure(int statusCode, String err){
        try {
            Gson gson = new Gson();
            BaseBean baseBean = gson.fromJson(err, BaseBean.class);
            if (baseBean != null && !TextUtils.isEmpty(baseBean.message)){
                subscriber.onError(new Throwable(baseBean.message));
            } else {
                subscriber.onError(new Throwable(err));
            }
        } catch (Exception e){
            subscriber.onError(new Throwable(err));
        }
    }

    @Override
    public void onSuccess(String success){
        try {
            // The token subclass keeps OrgInfo as the element type despite erasure, so Gson builds
            // OrgInfo objects rather than generic maps.
            Type type = new OrgListTypeToken(this).getType();
            LinkedList<OrgInfo> tmpOrgInfo = new Gson().fromJson(success, type);
            OrgList orgList = new OrgList();
            // An empty body or a JSON null makes Gson return null, and this copy then throws. The
            // catch reports that as an error holding the raw body.
            orgList.orgInfos = new ArrayList<>(tmpOrgInfo);
            subscriber.onNext(orgList);
            subscriber.onCompleted();
        } catch (Exception e){
            subscriber.onError(new Throwable(success));
        }
    }
}
