/*
 * File message body storing a file name, local and remote paths and a secret. Download completion
 * is tracked by the transient downloaded flag and a callback, so neither survives Java
 * serialization, and setDownloadCallback either fires the callback at once or keeps it for later.
 */
package com.bririvia.wutopon.easemob.new_model;

import android.os.Parcel;

import com.bririvia.wutopon.easemob.new_listener.IMCallBack;

import java.io.Serializable;

public class IMFileMessageBody extends IMMessageBody implements Serializable {
    public String fileName = null;
    public String localUrl = null;
    public transient IMCallBack downloadCallback = null;
    public transient boolean downloaded = false;
    public String remoteUrl = null;
    public String secret = null;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public String getFileName() {
        return this.fileName;
    }

    public String getLocalUrl() {
        return this.localUrl;
    }

    public String getRemoteUrl() {
        return this.remoteUrl;
    }

    public String getSecret() {
        return this.secret;
    }

    /**
     * When the file is already downloaded the callback is not stored; it gets progress 100 and
     * success right away, so callback must be non-null then.
     */
    public void setDownloadCallback(IMCallBack callback) {
        if (this.downloaded) {
            callback.onProgress(100, (String) null);
            callback.onSuccess();
        } else {
            this.downloadCallback = callback;
        }
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setLocalUrl(String localPath) {
        this.localUrl = localPath;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }
}
