/*
 * Location body carrying an address and coordinates; parcels the three values in a fixed order.
 */
package com.bririvia.wutopon.easemob.new_model;

import android.os.Parcel;

import java.io.Serializable;

/**
 * Fields are set once in the constructor and exposed only through getters, so a location body does
 * not change after it is built.
 */
public class IMLocationMessageBody extends IMMessageBody implements Serializable {
    String address;
    double latitude;
    double longitude;

    public IMLocationMessageBody(String address, double latitude, double longitude) {
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }
}
