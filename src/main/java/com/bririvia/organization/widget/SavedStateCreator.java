/*
 * Parcelable creator that rebuilds TagGroup.SavedState from a Parcel. The untyped createFromParcel
 * and newArray just forward to the typed helpers.
 */
package com.bririvia.organization.widget;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for TagGroup.SavedState.
 */
final class SavedStateCreator implements Parcelable.Creator {
    public TagGroup.SavedState createSavedState(Parcel in) {
        return new TagGroup.SavedState(in);
    }
    /**
     * Returns an array of nulls of the requested size, as Parcelable.Creator.newArray expects.
     */
    public TagGroup.SavedState[] newSavedStateArray(int size) {
        return new TagGroup.SavedState[size];
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return createSavedState(in);
    }

    @Override
    public Object[] newArray(int size) {
        return newSavedStateArray(size);
    }
}
