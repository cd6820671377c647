package com.android.appcommonlib.hooliganism.demo;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.android.appcommonlib.util.log.Logger;

/**
 * The assistant process's service of the keep-alive pair; running it keeps its process alive.
 * Binding is not supported.
 */
public class Service2 extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.log("Dalvomex", "Service2 onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.log("Dalvomex", "Service2 onStartCommand flags:" + flags + " , startId:" + startId);
        return super.onStartCommand(intent, flags, startId);
    }
}
