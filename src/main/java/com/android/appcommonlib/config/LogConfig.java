package com.android.appcommonlib.config;

/**
 * Holds the tag and directory prefix used for logging.
 */
public class LogConfig {
    /**
     * Mutable and reassigned at application start, so its value depends on when it is read.
     */
    public static String logTag = "ExampleLog/";
    /**
     * Computed once when the class initialises, from the value logTag has at that moment. Later
     * changes to logTag never reach logDir. With the initial tag, this yields "ExampleLog//log/",
     * with a doubled slash.
     */
    public static final String logDir = logTag + "/log/";
}
