package com.android.appcommonlib.hooliganism;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.android.appcommonlib.util.log.Logger;

import java.util.List;

/**
 * Keep-alive: attach, called from Application.attachBaseContext in every process of the app,
 * starts the service of the other configured process, so that each one brings the other back;
 * the app's main process starts both.
 */
public class DaemonManager {
    private static final String TAG = "DaemonManager";
    private final DaemonConfig config;

    public DaemonManager(DaemonConfig config) {
        this.config = config;
    }

    public void attach(Context base) {
        String processName = getProcessName(base);
        Logger.log(TAG, "attach in process " + processName);
        DaemonConfig.ProcessConfig persistent = config.PERSISTENT_CONFIG;
        DaemonConfig.ProcessConfig assistant = config.DAEMON_ASSISTANT_CONFIG;
        try {
            if (persistent.PROCESS_NAME.equals(processName)) {
                if (config.LISTENER != null) config.LISTENER.onPersistentStart(base);
                startService(base, assistant);
            } else if (assistant.PROCESS_NAME.equals(processName)) {
                if (config.LISTENER != null) config.LISTENER.onDaemonAssistantStart(base);
                startService(base, persistent);
            } else {
                startService(base, persistent);
                startService(base, assistant);
            }
        } catch (RuntimeException e) {
            // e.g. background start limits: the daemon does not run
            Logger.error(TAG, "daemon services not started", e);
            if (config.LISTENER != null) config.LISTENER.onDaemonStop();
        }
    }

    private void startService(Context context, DaemonConfig.ProcessConfig processConfig) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), processConfig.SERVICE_NAME);
        context.startService(intent);
    }

    private String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return context.getPackageName();
    }
}
