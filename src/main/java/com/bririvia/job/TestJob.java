/*
 * Background job that checks connectivity on its own thread, hands the IM reconnect to the main
 * thread through ReconnectRunnable, and blocks until that runnable counts down the latch. Only
 * then does it report a result.
 */
package com.bririvia.job;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.evernote.android.job.Job;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

public class TestJob extends Job {

    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault());

    /**
     * True only when a ConnectivityManager exists and its active network is both connected and in
     * state CONNECTED; having no active network gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null
                    && networkInfo.isConnected()
                    && networkInfo.getState() == NetworkInfo.State.CONNECTED)
            {
                return true;
            }
        }
        return false;
    }


    // Job.getContext() is protected; ReconnectRunnable reads the context through this.
    Context jobContext() {
        return getContext();
    }

    @Override
    @NonNull
    protected Result onRunJob(final Params params) {
        // Sampled here, before posting, so the runnable works from the network state as of the
        // job's start.
        final boolean isNetworkConnected = isNetworkConnected(getContext());
        if (!isCanceled()) {
        }
        final CountDownLatch latch = new CountDownLatch(1);
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new ReconnectRunnable(this,isNetworkConnected,latch));

        try {
            // Holds this job thread until the main-thread runnable has finished its login attempt.
            latch.await();
        } catch (InterruptedException e) {
        }

        // A job that was not cancelled gives SUCCESS; a cancelled job gives FAILURE if periodic
        // and RESCHEDULE if it is a one-off.
        return isCanceled() ? params.isPeriodic() ? Result.FAILURE : Result.RESCHEDULE : Result.SUCCESS;
    }
}
