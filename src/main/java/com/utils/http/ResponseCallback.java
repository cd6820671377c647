/*
 * OkHttp callback for one request. It syncs server time from each response and then sends the
 * result on by status code: 200 to onSuccess, 410 and 401 to the main-thread token-expired path,
 * and any other code to onFailure. Network failures report code 0 with the exception message.
 */
package com.utils.http;

import com.android.appcommonlib.util.log.Logger;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

class ResponseCallback implements Callback {
    final HttpManager manager;
    final HttpCallback callback;
    final Request request;

    ResponseCallback(HttpManager manager, HttpCallback callback, Request request) {
        this.manager = manager;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        if (callback != null) {
            manager.notifyError(0, e.getMessage(), callback);
        }
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // Runs before the status check, so every response, error replies included, updates the
        // clock offset.
        manager.syncServerTime(response);
        Logger.log("response.code()==" + response.code());
        Logger.logWithTag("url", "" + request.httpUrl().toString());
        if (response.code() == 200) {
            if (callback != null) {
                // string() reads the whole body and closes it, so the body is read only once per
                // response.
                manager.notifySuccess(response.body().string(), callback);
            }
        } else if (response.code() == 410) {
            // 410 passes false as the refresh flag; 401 passes true.
            manager.postResult(response.body().string(), false, callback);
        } else if (response.code() == 401) {
            manager.postResult(response.body().string(), true, callback);
        } else {
            // An IOException while reading an error body is caught and printed, and in that case
            // the callback gets no call.
            try {
                if (callback != null) {
                    manager.notifyError(response.code(), response.body().string(), callback);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
