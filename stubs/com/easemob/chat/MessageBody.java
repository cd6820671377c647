// Stand-in for the Easemob chat SDK's com.easemob.chat.MessageBody: the content of a message, Parcelable so
// that it can travel in an Intent.
package com.easemob.chat;

import android.os.Parcelable;

public abstract class MessageBody implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
