/*
 * Callback contract for long IM operations: progress as it happens, then exactly one of success or
 * error.
 */
package com.bririvia.wutopon.easemob.new_listener;

/**
 * Progress and outcome of an IM operation such as a send or a file download.
 */
public interface IMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
