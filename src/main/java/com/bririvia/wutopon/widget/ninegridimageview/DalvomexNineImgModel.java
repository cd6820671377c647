/*
 * Holds one grid cell, which is either a drawable resource id (type 0, used for the add button) or
 * an image Uri (type 1); the constructor that is called fixes the type.
 */
package com.bririvia.wutopon.widget.ninegridimageview;

import android.net.Uri;

import java.io.Serializable;

class DalvomexNineImgModel implements Serializable {
    private int type          = -1;
    private int resId;
    private Uri uri;

    public DalvomexNineImgModel(int resId) {
        type = 0;
        this.resId = resId;
    }

    public DalvomexNineImgModel(Uri imgUri) {
        type = 1;
        uri = imgUri;
    }

    public int getType() {
        return type;
    }

    public int getResId() {
        return resId;
    }

    public Uri getUri(){
        return uri;
    }

    @Override
    public boolean equals(Object o) {
        // Equality stays identity-based, so two models with the same Uri are still different
        // entries.
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Every type 0 model hashes to 0, and type 1 hashes by Uri text, which throws
        // NullPointerException for a model built with a null Uri.
        return type == 0 ? 0 : getUri().toString().hashCode();
    }
}
