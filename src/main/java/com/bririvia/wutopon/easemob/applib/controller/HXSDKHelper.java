/*
 * Decides per process whether the IM side runs, and gives the rest of the app one shared helper. A
 * subclass supplies the settings model through createModel. onInit must run first, because it
 * stores the application context and creates that model; the credential setters then write through
 * the model. getInstance returns whichever helper was constructed last, so building a second
 * helper replaces the first for every later caller.
 */
package com.bririvia.wutopon.easemob.applib.controller;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.bririvia.wutopon.easemob.applib.model.HXSDKModel;

import java.util.List;

/**
 * Base of the app's IM helper: decides once per app start whether this process runs the IM side
 * (the app's main process only; the SDK needs no further set-up) and keeps the IM credentials of
 * the last login in its model. The helper created last is
 * the one getInstance returns.
 */
public abstract class HXSDKHelper {
    /**
     * Written by every constructor; null until the first helper is built.
     */
    private static HXSDKHelper me;

    protected Context appContext;
    protected HXSDKModel hxModel;
    private boolean sdkInited = false;

    public HXSDKHelper() {
        me = this;
    }

    public static HXSDKHelper getInstance() {
        return me;
    }

    /**
     * The settings model of this app.
     */
    protected abstract HXSDKModel createModel();

    /**
     * Returns true in the process that runs the IM side. A process whose name is known and is not the app's
     * package (the keep-alive service processes) gets false, so only the main process opens the IM
     * side and its database.
     */
    public synchronized boolean onInit(Context context) {
        // Once a call has succeeded, later calls return at once and keep the context and model
        // from that first call.
        if (sdkInited) {
            return true;
        }
        // The application context is preferred because it lives as long as the process, so the
        // helper never holds on to an Activity; a context that has none is used as given.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        hxModel = createModel();

        // A null name (the lookup failed or the pid was not listed) falls through the check below
        // and is treated as the main process.
        String processName = getProcessName(Process.myPid());
        // Example: in a process named with the package plus a suffix such as ":remote", the names
        // differ and the call returns false; case is ignored in the comparison.
        if (processName != null && !processName.equalsIgnoreCase(appContext.getPackageName())) {
            // sdkInited stays false here, so each later call in this process repeats the check and
            // builds a new model.
            return false;
        }
        sdkInited = true;
        return true;
    }

    /**
     * Finds the entry for the given pid among the running processes; returns null when the service
     * or the list is unavailable, or when no entry matches.
     */
    private String getProcessName(int pid) {
        ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }

    /**
     * Keeps the IM user id of the last login in the model.
     */
    public void setHXId(String hxId) {
        // hxModel exists only after onInit, so both setters need onInit to have run first.
        hxModel.saveHXId(hxId);
    }

    /**
     * Keeps the IM password of the last login in the model.
     */
    public void setPassword(String password) {
        hxModel.savePassword(password);
    }
}
