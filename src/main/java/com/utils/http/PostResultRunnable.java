/*
 * Main-thread task that passes a response body and the refresh flag to the callback's
 * onTokenExpired. The callback must not be null; HttpManager.postResult posts the task only when
 * it is non-null.
 */
package com.utils.http;

class PostResultRunnable implements Runnable {
    final HttpManager manager;
    final HttpCallback callback;
    final String message;
    final boolean refresh_token;

    PostResultRunnable(HttpManager manager, HttpCallback callback, String message, boolean refresh_token) {
        this.manager = manager;
        this.callback = callback;
        this.message = message;
        this.refresh_token = refresh_token;
    }

    @Override
    public void run() {
        callback.onTokenExpired(message, refresh_token);
    }
}
