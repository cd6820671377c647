/*
 * Abstract base type for message bodies, requiring both Parcelable and Serializable support.
 */
package com.bririvia.wutopon.easemob.new_model;

import android.os.Parcelable;

import java.io.Serializable;

public abstract class IMMessageBody implements Parcelable, Serializable {


}
