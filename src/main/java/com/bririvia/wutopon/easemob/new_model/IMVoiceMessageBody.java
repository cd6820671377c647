/*
 * Voice body: the inherited file fields plus the clip's length.
 */
package com.bririvia.wutopon.easemob.new_model;

import java.io.Serializable;

/**
 * Voice message: length is the clip duration in seconds.
 */
public class IMVoiceMessageBody extends IMFileMessageBody implements Serializable {
    public int length;

    public IMVoiceMessageBody() {
    }

    public int getLength() {
        return length;
    }
}
