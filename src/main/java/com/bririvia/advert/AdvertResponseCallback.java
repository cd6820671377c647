/*
 * Converts the HTTP response into Rx events for one subscriber. A success body is parsed as a JSON
 * array of AdInfo into an AdInfoList, then onNext and onCompleted. A failure becomes onError,
 * using the server's JSON message when there is one.
 */
package com.bririvia.advert;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.utils.http.HttpCallback;
import com.bririvia.Model.AdInfo;
import com.bririvia.Model.AdInfoList;
import com.bririvia.Model.BaseBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import rx.Subscriber;

class AdvertResponseCallback extends HttpCallback {

    final Subscriber subscriber;
    final AdvertOnSubscribe parent;

    AdvertResponseCallback(AdvertOnSubscribe advertOnSubscribe, Subscriber subscriber) {
        parent = advertOnSubscribe;
        this.subscriber = subscriber;
    }

    @Override
    public void onSuccess(String result) {

        // A body that is not valid JSON, or that parses to null (making the ArrayList copy throw),
        // ends in onError carrying the raw body.
        try {

            Type type = new AdvertTypeToken(this).getType();
            Gson gson = new Gson();
            LinkedList<AdInfo> adInfoList = gson.fromJson(result, type);
            AdInfoList adInfoLisObj = new AdInfoList();
            // The LinkedList from Gson is copied into the ArrayList that AdInfoList holds.
            adInfoLisObj.adInfos = new ArrayList<>(adInfoList);
            subscriber.onNext(adInfoLisObj);
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(new Throwable(result));
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        // Example: {"message":"x"} gives onError("x"); valid JSON without a message gives the raw
        // text; non-JSON text throws, and the catch also reports the raw text.
        try {
            Gson gson = new Gson();
            BaseBean baseBeans = gson.fromJson(errorMessage, BaseBean.class);
            if (baseBeans != null && !TextUtils.isEmpty(baseBeans.message)) {
                subscriber.onError(new Throwable(baseBeans.message));
                return;
            }
            subscriber.onError(new Throwable(errorMessage));
        } catch (Exception e) {
            subscriber.onError(new Throwable(errorMessage));
        }
    }
}
