package com.android.appcommonlib.util.log;

import android.content.Context;
import android.util.Log;

import com.android.appcommonlib.config.LogConfig;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's log: every line goes to logcat under LogConfig.logTag (+ the caller's tag); after
 * init(context, true) it is also appended to a file in the app's LogConfig.logDir folder.
 */
public class Logger {
    private static File logFile;

    public static void init(Context context, boolean saveToFile) {
        logFile = null;
        if (saveToFile) {
            File dir = new File(context.getExternalFilesDir(null), LogConfig.logDir);
            dir.mkdirs();
            logFile = new File(dir, new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + ".log");
        }
    }

    private static void write(int priority, String tag, String msg, Throwable tr) {
        String fullTag = LogConfig.logTag + (tag == null ? "" : tag);
        String text = tr == null ? String.valueOf(msg) : msg + '\n' + Log.getStackTraceString(tr);
        Log.println(priority, fullTag, text);
        if (logFile != null) {
            synchronized (Logger.class) {
                try {
                    FileWriter writer = new FileWriter(logFile, true);
                    writer.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(new Date()) + " " + fullTag + ": " + text + "\n");
                    writer.close();
                } catch (Exception e) {
                    Log.w(fullTag, "log file not written", e);
                }
            }
        }
    }

    public static void log(String msg) {
        write(Log.DEBUG, null, msg, null);
    }

    public static void log(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void log(String tag, String msg, Throwable tr) {
        write(Log.DEBUG, tag, msg, tr);
    }

    public static void logWithTag(String tag, String msg) {
        log(tag, msg);
    }

    public static void logTag(String tag, String msg) {
        log(tag, msg);
    }

    public static void logTagged(String tag, String msg) {
        log(tag, msg);
    }

    public static void logMessage(String msg) {
        log(msg);
    }

    public static void print(String msg) {
        log(msg);
    }

    public static void d(String msg) {
        log(msg);
    }

    public static void d(String tag, String msg) {
        log(tag, msg);
    }

    public static void debug(String msg) {
        log(msg);
    }

    public static void debug(String tag, String msg) {
        log(tag, msg);
    }

    public static void info(String msg) {
        write(Log.INFO, null, msg, null);
    }

    public static void info(String tag, String msg) {
        write(Log.INFO, tag, msg, null);
    }

    public static void warn(String tag, String msg) {
        write(Log.WARN, tag, msg, null);
    }

    public static void error(String tag, String msg) {
        write(Log.ERROR, tag, msg, null);
    }

    public static void error(String tag, String msg, Throwable tr) {
        write(Log.ERROR, tag, msg, tr);
    }

    public static void logError(String tag, String msg, Throwable tr) {
        error(tag, msg, tr);
    }

    public static void logException(String tag, String msg, Throwable tr) {
        error(tag, msg, tr);
    }
}
