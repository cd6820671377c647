package com.android.appcommonlib.util.sdCard;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * The app's file storage: the external (sd card) files folder when mounted, else internal.
 */
public class SdCardUtil {

    public static boolean hasSdCard(Context context) {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    private static File getDir(Context context) {
        File dir = hasSdCard(context) ? context.getExternalFilesDir(null) : null;
        return dir != null ? dir : context.getFilesDir();
    }

    /** Absolute path of fileName in the app's storage folder. */
    public static String getFilePath(Context context, String fileName) {
        File dir = getDir(context);
        dir.mkdirs();
        return new File(dir, fileName).getAbsolutePath();
    }

    /**
     * True when less than mb megabytes plus kb kilobytes are free on the sd card (external) or
     * in the app's storage; a missing sd card counts as not enough.
     */
    public static boolean isSpaceNotEnough(Context context, int mb, int kb, boolean external) {
        if (external && !hasSdCard(context)) {
            return true;
        }
        File dir = external ? Environment.getExternalStorageDirectory() : getDir(context);
        long free = new StatFs(dir.getPath()).getAvailableBytes();
        return free < mb * 1024L * 1024L + kb * 1024L;
    }
}
