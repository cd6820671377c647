/*
 * Converts the list endpoint's response into a CallList. The body is read as a JSON array of
 * CallInfo through CallListTypeToken, copied into an ArrayList, emitted once and followed by
 * completion. A failure response is reduced to a Throwable whose text is the server's message when
 * there is one, else the raw body.
 */
package com.bririvia.call.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.utils.http.HttpCallback;
import com.bririvia.Model.BaseBean;
import com.bririvia.Model.CallInfo;
import com.bririvia.Model.CallList;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import rx.Subscriber;

class CallListCallback extends HttpCallback {

    final CallListRequest request;
    final Subscriber subscriber;

    CallListCallback(CallListRequest request, Subscriber subscriber) {
        this.request = request;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int errorNo, String response) {
        try {
            // A body that cannot be read as BaseBean, or that has no message, falls back to the
            // raw response as the error text.
            BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
            if (baseBean != null && !TextUtils.isEmpty(baseBean.message)) {
                subscriber.onError(new Throwable(baseBean.message));
            } else {
                subscriber.onError(new Throwable(response));
            }
        } catch (Exception e) {
            subscriber.onError(new Throwable(response));
        }
    }

    @Override
    public void onSuccess(String response) {
        try {
            // Gson gets the full LinkedList<CallInfo> type from the TypeToken subclass, because a
            // plain class literal loses the element type to erasure.
            Type type = new CallListTypeToken(this).getType();
            LinkedList<CallInfo> callInfoList = new Gson().fromJson(response, type);
            CallList callList = new CallList();
            // If the body is the JSON literal null, Gson returns null, the ArrayList copy throws,
            // and the catch turns that into onError.
            callList.callInfos = new ArrayList<CallInfo>(callInfoList);
            subscriber.onNext(callList);
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(new Throwable(response));
        }
    }
}
