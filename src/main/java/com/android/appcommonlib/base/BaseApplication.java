package com.android.appcommonlib.base;

import android.app.Application;

import com.android.appcommonlib.config.LogConfig;
import com.android.appcommonlib.util.log.AppLogger;
import com.android.appcommonlib.util.log.Logger;

/**
 * Application base that starts logging and derives the log tag from a subclass-supplied storage
 * name.
 */
public abstract class BaseApplication extends Application {

    /**
     * Called during onCreate, so it must not rely on state that is set up later in the subclass.
     * Its result becomes the log tag prefix.
     */
    public abstract String getStorageName();

    @Override
    public void onCreate() {
        super.onCreate();

        // Both loggers are initialised before logTag is replaced, so anything they read from
        // LogConfig during init sees the earlier tag.
        AppLogger.init(this);
        Logger.init(this, false);

        // Runs after the loggers start and does not update LogConfig.logDir, which keeps its
        // first-computed value.
        LogConfig.logTag = getStorageName() + "/";
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
