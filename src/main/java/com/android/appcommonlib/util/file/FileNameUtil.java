package com.android.appcommonlib.util.file;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Names for new files.
 */
public class FileNameUtil {

    /** A name from the current time, e.g. "20240101_120000_123" (no extension). */
    public static String generateName() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
    }
}
