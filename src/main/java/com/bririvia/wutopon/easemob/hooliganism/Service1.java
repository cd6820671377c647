/*
 * Started service that logs its lifecycle and, unless told otherwise, opens the main activity.
 * Callers use launch, which sets the isOnlyStartService extra that onStartCommand reads to choose
 * between only running the service and also starting MainActivity.
 */
package com.bririvia.wutopon.easemob.hooliganism;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.android.appcommonlib.util.log.Logger;
import com.bririvia.wutopon.Activity.MainActivity;

public class Service1 extends Service {
    /**
     * Returning null means clients cannot bind, so the service runs only through startService.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Logger.log("Dalvomex", "Service1 onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.log("Dalvomex", "Service1 onStartCommand flags:" + flags + " , startId:" + startId);

        // A null intent carries no flag, so nothing opens on that path.
        if (intent != null) {
            boolean isOnlyStartService = intent.getBooleanExtra("isOnlyStartService", false);
            if (!isOnlyStartService) {
                MainActivity.start(this, true);
            }
        }
        // The default return from Service lets the system restart the service after it is killed,
        // in which case it may deliver a null intent.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * With isOnlyStartService false (the default when the extra is absent), each start also opens
     * MainActivity.
     */
    public static void launch(Context context, boolean isOnlyStartService) {
        Intent intent = new Intent(context, Service1.class);
        intent.putExtra("isOnlyStartService", isOnlyStartService);
        context.startService(intent);
    }
}
