/*
 * Every public method ends in get or post. These build one OkHttp request and hand it, with the
 * callback, to HttpManager. The request and post overloads only choose GET or POST by whether a
 * JSON body is given.
 */
package com.utils.net;

import android.text.TextUtils;

import com.bririvia.Model.UserBean;
import com.bririvia.wutopon.WTPApplication;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.utils.http.Configs;
import com.utils.http.HttpCallback;
import com.utils.http.HttpManager;

/**
 * Builds the backend requests: Configs.ROOT + path (paths carry their own query strings), JSON
 * bodies, and the login ticket in the "ticket" header; HttpManager sends them.
 */
public class HttpClient {
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile HttpClient instance;

    protected HttpClient() {
    }

    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    public void get(String path, HttpCallback callback) {
        HttpManager.getInstance().request(builder(path).get().build(), callback);
    }

    public void post(String path, String json, HttpCallback callback) {
        HttpManager.getInstance().request(builder(path).post(RequestBody.create(JSON, json)).build(), callback);
    }

    /** The third argument is passed as "" by callers and carries nothing. */
    public void post(String path, String json, String unused, HttpCallback callback) {
        post(path, json, callback);
    }

    /**
     * Without a body the request is a GET; the overloads below that take a body are POSTs.
     */
    public void request(String path, HttpCallback callback) {
        get(path, callback);
    }

    public void request(String path, String json, HttpCallback callback) {
        post(path, json, callback);
    }

    /** The third argument is passed as null by callers and carries nothing. */
    public void request(String path, String json, String unused, HttpCallback callback) {
        post(path, json, callback);
    }

    private Request.Builder builder(String path) {
        // ROOT is read on every call, so a reassigned Configs.ROOT applies to the next request.
        // For example, ROOT plus "/call/add" is the full URL.
        Request.Builder builder = new Request.Builder().url(Configs.ROOT + path);
        // The user is looked up for each request, so after a login or logout the next request
        // carries the new ticket or none.
        UserBean user = UserBean.getInstance(WTPApplication.getContext());
        if (user != null && !TextUtils.isEmpty(user.ticket)) {
            builder.header("ticket", user.ticket);
        }
        return builder;
    }
}
