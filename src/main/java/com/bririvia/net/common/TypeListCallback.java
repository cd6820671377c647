/*
 * Parses the reply of the per-type service list into a TypeList stamped with the fetcher's typeId.
 * It passes the list to TypeList.updateTypeList, then emits it and completes, and any failure ends
 * in onError.
 */
package com.bririvia.net.common;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.utils.http.HttpCallback;
import com.bririvia.Model.BaseBean;
import com.bririvia.Model.TypeInfo;
import com.bririvia.Model.TypeList;
import com.bririvia.wutopon.WTPApplication;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import rx.Subscriber;

class TypeListCallback extends HttpCallback {
    final TypeListFetcher fetcher;
    final Subscriber subscriber;

    TypeListCallback(TypeListFetcher fetcher, Subscriber subscriber) {
        this.fetcher = fetcher;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int statusCode, String errorMessage) {
        try {
            // A non-empty BaseBean message becomes the error text. Otherwise, or if parsing
            // throws, the raw errorMessage is used.
            BaseBean baseBean = new Gson().fromJson(errorMessage, BaseBean.class);
            if(null != baseBean && !TextUtils.isEmpty(baseBean.message)) {
                subscriber.onError(new Throwable(baseBean.message));
            } else {
                subscriber.onError(new Throwable(errorMessage));
            }
        } catch (Exception e) {
            subscriber.onError(new Throwable(errorMessage));
        }
    }

    @Override
    public void onSuccess(String response) {
        try {
            // TypeListToken lets Gson read a JSON array of TypeInfo. A body of "null" or an empty
            // string makes Gson return null, so the ArrayList copy throws and the response is
            // reported as the error.
            Type tokenType = new TypeListToken(this).getType();
            LinkedList<TypeInfo> typeInfoList = new Gson().fromJson(response, tokenType);
            TypeList typeList = new TypeList();
            typeList.typeInfos = new ArrayList<TypeInfo>(typeInfoList);
            // TypeListRepository compares this typeId against the requested one before reusing the
            // list from TypeList.getInstance.
            typeList.typeId = fetcher.typeId;
            TypeList.updateTypeList(WTPApplication.getContext(), typeList);
            subscriber.onNext(typeList);
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(new Throwable(response));
        }
    }
}
