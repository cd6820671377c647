/*
 * Contact record that is Parcelable and Serializable, holding ids, names, phone, address and
 * avatar URL as public strings. The Parcel constructor must read the fields in the same order
 * writeToParcel writes them, and CREATOR rebuilds instances from parcels.
 */
package com.bririvia.wutopon.easemob.new_model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class IMContactEntity implements Parcelable, Serializable {
    public IMContactEntity() {}

    public String imId, username, nick;
    public String phone, address;
    public String avatorUrl;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is imId, username, nick, phone, address, avatorUrl; the Parcel constructor
        // depends on it.
        dest.writeString(imId);
        dest.writeString(username);
        dest.writeString(nick);
        dest.writeString(phone);
        dest.writeString(address);
        dest.writeString(avatorUrl);
    }

    IMContactEntity(Parcel in) {
        imId = in.readString();
        username = in.readString();
        nick = in.readString();
        phone = in.readString();
        address = in.readString();
        avatorUrl = in.readString();
    }

    public static final Parcelable.Creator<IMContactEntity> CREATOR = new ContactCreator();

    /**
     * Orders contacts by nick; this contact's nick must not be null or compareTo throws.
     */
    public int compare(IMContactEntity another) {
        return this.nick.compareTo(another.nick);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // imId is printed under the label jid.
        builder.append("<contact jid:").append(this.imId).append(", username:").append(this.username).append(", nick:").append(this.nick).append(">");
        return builder.toString();
    }
}
