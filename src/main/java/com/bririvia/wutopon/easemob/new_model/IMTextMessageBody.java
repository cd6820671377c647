/*
 * Text body holding one message string, which is also the only value it writes to a Parcel.
 */
package com.bririvia.wutopon.easemob.new_model;

import android.os.Parcel;

import java.io.Serializable;

public class IMTextMessageBody extends IMMessageBody implements Serializable {
    String message;

    public IMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A single string; a null message is written as null.
        dest.writeString(message);
    }
}
