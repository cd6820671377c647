/*
 * Image body that adds thumbnail data to the file fields it inherits; the flag records whether the
 * full original image is sent rather than a reduced copy.
 */
package com.bririvia.wutopon.easemob.new_model;

import java.io.Serializable;

/**
 * Image message: the file fields hold the full image, the thumbnail has its own url and secret.
 */
public class IMImageMessageBody extends IMFileMessageBody implements Serializable {
    /**
     * Defaults to false, so unless it is set the original image is not requested.
     */
    private boolean sendOriginalImage;
    private String thumbnailUrl;
    /**
     * The thumbnail has its own secret, separate from the one on the full image's file fields.
     */
    private String thumbnailSecret;

    public IMImageMessageBody() {
    }

    public boolean isSendOriginalImage() {
        return sendOriginalImage;
    }

    public void setSendOriginalImage(boolean sendOriginalImage) {
        this.sendOriginalImage = sendOriginalImage;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getThumbnailSecret() {
        return thumbnailSecret;
    }

    public void setThumbnailSecret(String thumbnailSecret) {
        this.thumbnailSecret = thumbnailSecret;
    }
}
