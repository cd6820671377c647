package com.android.appcommonlib.util.net;

import android.content.Context;

import com.android.appcommonlib.util.network.NetworkUtil;

/**
 * NetworkUtil under another name.
 */
public class NetworkChecker extends NetworkUtil {

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }
}
