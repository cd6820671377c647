package com.utils.http;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.bririvia.Model.BaseBean;
import com.bririvia.wutopon.Activity.BaseActivity;
import com.bririvia.wutopon.WTPApplication;

/**
 * Result of one request made through HttpManager. onSuccess and onFailure run on OkHttp's worker
 * thread; onTokenExpired runs on the main thread.
 */
public abstract class HttpCallback {

    public HttpCallback() {
    }

    public abstract void onSuccess(String body);

    public abstract void onFailure(int statusCode, String body);

    /**
     * The login ticket is no longer valid (401 when refreshToken, 410 otherwise): tells the open
     * screen to ask for a new login through the app-local RE_LOGIN_ACTIOIN broadcast, with the
     * server's message as "content".
     */
    public void onTokenExpired(String body, boolean refreshToken) {
        String content = body;
        try {
            BaseBean bean = new Gson().fromJson(body, BaseBean.class);
            if (bean != null && !TextUtils.isEmpty(bean.message)) {
                content = bean.message;
            }
        } catch (Exception e) {
            // not JSON: the body itself is shown
        }
        Intent intent = new Intent(BaseActivity.RE_LOGIN_ACTIOIN);
        intent.putExtra("content", content);
        LocalBroadcastManager.getInstance(WTPApplication.getContext()).sendBroadcast(intent);
    }
}
