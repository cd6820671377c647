/*
 * Rebuilds contacts from a Parcel, reading with IMContactEntity's Parcel constructor in the same
 * package.
 */
package com.bririvia.wutopon.easemob.new_model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for IMContactEntity; reads through the package-private Parcel constructor.
 */
final class ContactCreator implements Parcelable.Creator<IMContactEntity> {
    @Override
    public IMContactEntity createFromParcel(Parcel in) {
        return new IMContactEntity(in);
    }

    @Override
    public IMContactEntity[] newArray(int size) {
        // Returns an array of nulls, for the framework to fill.
        return new IMContactEntity[size];
    }
}
