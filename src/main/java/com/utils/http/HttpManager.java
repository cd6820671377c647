/*
 * Shared OkHttp client that sends requests asynchronously and routes each result to an
 * HttpCallback. request queues the call with a ResponseCallback, or reports error 201 with a
 * no-network message when offline. Every response passes through syncServerTime, which stores the
 * local-minus-server clock offset. Success and error notices run on the thread that calls them.
 * postResult moves token-expiry callbacks onto the main thread through the Handler.
 */
package com.utils.http;

import android.os.Handler;
import android.os.Looper;

import com.android.appcommonlib.util.log.Logger;
import com.android.appcommonlib.util.network.NetworkUtil;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.bririvia.wutopon.BaseInfo;
import com.bririvia.wutopon.WTPApplication;
import com.bririvia.wutopon.parent.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class HttpManager {
    private OkHttpClient client = new OkHttpClient();
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile HttpManager instance = null;
    private Handler handler;

    /**
     * Connect, read and write each time out after 30 seconds; the Handler is bound to the main
     * looper so that postResult runs there.
     */
    private HttpManager() {
        client.setConnectTimeout(30, TimeUnit.SECONDS);
        client.setReadTimeout(30, TimeUnit.SECONDS);
        client.setWriteTimeout(30, TimeUnit.SECONDS);
        handler = new Handler(Looper.getMainLooper());
    }

    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    /**
     * When offline, the failure is reported at once on the calling thread, with code 201 and a
     * string resource message.
     */
    public void request(Request re, HttpCallback callback) {
        if (NetworkUtil.isNetworkAvailable(WTPApplication.getContext())) {
            Call mcall = client.newCall(re);
            mcall.enqueue(new ResponseCallback(this, callback, re));
        } else {
            if (callback != null) {
                notifyError(201, WTPApplication.getContext().getResources().getString(R.string.no_network_tip_str), callback);
            }
        }
    }

    /**
     * Returns local time cut to whole seconds minus the parsed server time, in milliseconds; for
     * example, local 10500 and server 9000 give 10000 − 9000 = 1000. A parse failure returns 0.
     */
    public static Long getServerTimeOffset(String dateString) {// HTTP Date header, e.g. "EEE, dd MMM yyyy HH:mm:ss GMT"
        Long offSet = 0L;
        // Locale.ENGLISH lets English day and month names parse on devices whose default locale is
        // different.
        SimpleDateFormat inputFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH);
        inputFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            Date serverTime = inputFormat.parse(dateString);
            Long localSecondsTime = System.currentTimeMillis();// 毫秒
            // Dropping the milliseconds matches the header's one-second precision.
            localSecondsTime = localSecondsTime - localSecondsTime % 1000;
            offSet = localSecondsTime - serverTime.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return offSet;
    }

    public void syncServerTime(Response response) {
        // Only the first Date header is used; an empty or NONE value is skipped and leaves the
        // stored offset unchanged.
        List<String> dataList = response.headers("Date");
        if (dataList != null && dataList.size() > 0 && !dataList.get(0).equals("") && !dataList.get(0).equals("NONE")) {
            Logger.log("response.header(\"Date\"):==" + dataList.get(0));
            BaseInfo.setDistanceTime(WTPApplication.getContext(), HttpManager.getServerTimeOffset(dataList.get(0)));
        }
    }

    /**
     * Runs on the caller's thread; when called from ResponseCallback that is the OkHttp worker
     * thread, not the main thread.
     */
    public void notifySuccess(final String content, final HttpCallback callback) {
        if (callback != null) {
            Logger.log("请求消息返回：" + content);
            callback.onSuccess(content);
        }
    }


    /**
     * Runs on the caller's thread: the requesting thread for offline errors, or the OkHttp thread
     * for network failures and non-200 replies.
     */
    public void notifyError(final int error, final String msg, final HttpCallback callback) {
        if (callback != null) {
            Logger.log("请求消息返回：" + msg);
            callback.onFailure(error, msg);
        }
    }

    /**
     * Posts onTokenExpired to the main thread; ResponseCallback passes update_token as true for
     * 401 and false for 410.
     */
    public void postResult(final String msg, final boolean update_token, final HttpCallback callback) {
        if (callback != null) {
            handler.post(new PostResultRunnable(this, callback, msg, update_token));
        }
    }
}
