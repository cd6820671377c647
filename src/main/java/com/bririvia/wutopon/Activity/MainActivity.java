/*
 * A screen with no lasting UI of its own: onCreate does its setup and then always calls finish. It
 * starts Service1, reconnects the chat connection when possible, and copies the sound and vibrate
 * settings into the chat options. Unless "isOnlyLoginIM" is set, it also replaces the periodic
 * background job and opens the tab home screen. The job id is kept in a RetainedStateFragment
 * under "job", so each run can cancel the job scheduled by the run before.
 */
package com.bririvia.wutopon.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.android.appcommonlib.util.net.NetworkChecker;
import com.android.appcommonlib.util.log.Logger;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.bririvia.Model.UserBean;
import com.bririvia.Model.UserInfo;
import com.bririvia.organization.activity.OrgTabActivty;
import com.bririvia.parents.activity.ParentsTabActivty;
import com.bririvia.wutopon.BaseInfo;
import com.bririvia.wutopon.conversation.RetainedStateFragment;
import com.bririvia.wutopon.easemob.Utils.IM_LoginUtils;
import com.bririvia.wutopon.easemob.hooliganism.Service1;
import com.bririvia.wutopon.parent.R;

public class MainActivity extends FragmentActivity {


    public static void start(Context context, boolean isOnlyLoginIM) {

        Intent i = new Intent();
        i.setClass(context, MainActivity.class);
        i.putExtra("isOnlyLoginIM", isOnlyLoginIM);
        // NEW_TASK is added only in IM-only mode, which lets a context that is not an activity
        // start this screen.
        if (isOnlyLoginIM) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(i);
    }

    //重连IM
    private void reconnectIm() {

        try {

            UserInfo userInfo = UserInfo.getInstance(this);
            UserBean userBean = UserBean.getInstance(this);
            EMChatManager emChatManager = EMChatManager.getInstance();

            // A login is tried only with a network, both ids non-empty and the chat manager not
            // yet connected, so repeated calls do nothing once connected.
            if (NetworkChecker.isConnected(this) && userInfo != null && userBean != null &&
                    !TextUtils.isEmpty(userInfo.ring_id) && !TextUtils.isEmpty(userBean.service_id) &&
                    emChatManager != null && !emChatManager.isConnected()) {

                IM_LoginUtils.login(userInfo.ring_id, userBean.service_id);

                Logger.info("Dalvomex", "Service1 hooliganism:im reconnection successful !!!");
            }

        } catch (Exception e) {

            // Failures are logged and swallowed, so a reconnect error never stops onCreate.
            Logger.error("Dalvomex", "Service1", e);
        }
    }

    private RetainedStateFragment preferences;
    private JobManager jobManager;
    private int jobId;

    private void scheduleJob() {

        try {

            jobManager = JobManager.instance();
            preferences = RetainedStateFragment.obtain(this);

            Object obj = preferences.take("job");
            if (obj != null) {
                final int jobId = (int) obj;
                this.jobId = jobId;
            }

            // The job id starts at 0 and stays 0 until a stored id is found, so on a first run
            // nothing is cancelled.
            if (jobId > 0) {
                jobManager.cancel(jobId);
            }

            //Job
            JobRequest.Builder jobRequest = new JobRequest.Builder("TestJobTag");

            // 60 s was asked for; android-job refuses periods under its minimum (15 min), so it gets that.
            jobRequest.setPeriodic(Math.max(60000L, JobRequest.MIN_INTERVAL));
            jobRequest.setRequiresCharging(false);
            jobRequest.setRequiresDeviceIdle(false);
            // With requirements enforced below, the job runs only while a network is connected.
            jobRequest.setRequiredNetworkType(JobRequest.NetworkType.CONNECTED);

            jobRequest.setRequirementsEnforced(true);
            // An exception from setPersisted is ignored, so the job is still scheduled, just
            // without being persisted.
            try {
                jobRequest.setPersisted(true);
            } catch (Exception e) {
            }

            // The new id is kept in this field and stored, so a later run cancels this id.
            this.jobId = jobRequest.build().schedule();

            preferences.put("job", this.jobId);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    void applyChatOptions() {
        // Runs on every launch, so changes to the sound or vibrate settings in BaseInfo reach the
        // chat options the next time this activity starts.
        EMChatOptions options = EMChatManager.getInstance().getChatOptions();
        options.setNoticeBySound(BaseInfo.getSoundStatus(this));
        options.setNoticedByVibrate(BaseInfo.getShockStatus(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //Service
        Service1.launch(this, true);

        //重连Im
        reconnectIm();

        applyChatOptions();

        // Defaults to false when the extra is absent, which takes the full path with job
        // scheduling and the tab screen.
        Boolean onlyLoginIM = getIntent() != null ?
                getIntent().getBooleanExtra("isOnlyLoginIM", false) : false;

        if (!onlyLoginIM) {

            //JobManager
            scheduleJob();

            //TabActivity
            Intent headerTabIntent = new Intent(this, OrgTabActivty.class);

            // 家长版进入家长首页
            if ("parent_official".contains("parent")) {
                headerTabIntent = new Intent(this, ParentsTabActivty.class);
            }

            // CLEAR_TOP clears any activities above an existing copy of the tab screen in the
            // task.
            headerTabIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(headerTabIntent);
        }

        //Finish
        finish();
    }

}
