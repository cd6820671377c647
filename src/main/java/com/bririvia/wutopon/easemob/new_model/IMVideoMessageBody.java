/*
 * Video body holding thumbnail data and the video's size, on top of the inherited file fields.
 */
package com.bririvia.wutopon.easemob.new_model;

import java.io.Serializable;

/**
 * Video message: length is the duration in seconds, file_length the size of the video file.
 */
public class IMVideoMessageBody extends IMFileMessageBody implements Serializable {
    public int length;
    public String thumbnailUrl;
    public String localThumb;
    public String thumbnailSecret;
    /**
     * Kept apart from the inherited file fields and read through getVideoFileLength.
     */
    public long file_length;

    public IMVideoMessageBody() {
    }

    public int getLength() {
        return length;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getLocalThumb() {
        return localThumb;
    }

    public String getThumbnailSecret() {
        return thumbnailSecret;
    }

    /**
     * The name differs from the field so that it reads clearly beside the inherited file getters.
     */
    public long getVideoFileLength() {
        return file_length;
    }
}
