package com.android.appcommonlib.util.log;

/**
 * Logger under another name.
 */
public class LogUtil extends Logger {
}
