package com.android.appcommonlib.util.network;

import android.content.Context;

import com.bririvia.job.TestJob;

/**
 * Whether a network connection is up; the check is TestJob.isNetworkConnected.
 */
public class NetworkUtil {

    public static boolean isNetworkAvailable(Context context) {
        return TestJob.isNetworkConnected(context);
    }
}
