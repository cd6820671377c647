/*
 * Re-runs the IM login when the job finds the device online but the chat manager disconnected.
 * TestJob posts this runnable to the main thread and waits on the shared latch until run()
 * finishes.
 */
package com.bririvia.job;

import android.content.Context;
import android.text.TextUtils;

import com.android.appcommonlib.util.log.Logger;
import com.easemob.chat.EMChatManager;
import com.bririvia.Model.UserBean;
import com.bririvia.Model.UserInfo;
import com.bririvia.wutopon.easemob.Utils.IM_LoginUtils;

import java.util.concurrent.CountDownLatch;

class ReconnectRunnable implements Runnable{
    final TestJob job;
    final boolean isNetworkConnected;
    final CountDownLatch latch;
    ReconnectRunnable(TestJob job,boolean isNetworkConnected,CountDownLatch latch){
        this.job = job;
        this.isNetworkConnected = isNetworkConnected;
        this.latch = latch;
    }
    @Override
    public void run() {
        Context context = job.jobContext();
        /** 环信登录 */
        UserInfo userBean = UserInfo.getInstance(context);
        UserBean userBean1 = UserBean.getInstance(context);
        EMChatManager imInstance = EMChatManager.getInstance();
        // Every check must pass for a login: a context, the network seen as connected when the job
        // started, both cached user records present with non-empty ring_id and service_id, and a
        // chat manager that is not already connected.
        if (context != null
                && isNetworkConnected
                && userBean != null
                && userBean1 != null
                && !TextUtils.isEmpty(userBean.ring_id)
                && !TextUtils.isEmpty(userBean1.service_id)
                && imInstance != null
                && !imInstance.isConnected()) {
            IM_LoginUtils.login(userBean.ring_id, userBean1.service_id);
            Logger.logTag("TestJobTag", "jobWorker:im reconnection successful !!!");
        }
        // Reached on every normal pass, whether or not a login ran, so the job's await() returns;
        // any new exit path above must still reach this line.
        latch.countDown();
    }
}
