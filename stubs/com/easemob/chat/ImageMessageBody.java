// Stand-in for the Easemob chat SDK's com.easemob.chat.ImageMessageBody: the body of a picture message (file
// plus thumbnail and whether the original picture is sent).
package com.easemob.chat;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageMessageBody extends FileMessageBody {
    public static final Parcelable.Creator<ImageMessageBody> CREATOR = new Parcelable.Creator<ImageMessageBody>() {
        @Override
        public ImageMessageBody createFromParcel(Parcel in) {
            return new ImageMessageBody(in);
        }

        @Override
        public ImageMessageBody[] newArray(int size) {
            return new ImageMessageBody[size];
        }
    };

    private boolean sendOriginalImage;
    private String thumbnailUrl;
    private String thumbnailSecret;

    public ImageMessageBody() {
    }

    ImageMessageBody(Parcel in) {
        super(in);
        sendOriginalImage = in.readInt() != 0;
        thumbnailUrl = in.readString();
        thumbnailSecret = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(sendOriginalImage ? 1 : 0);
        dest.writeString(thumbnailUrl);
        dest.writeString(thumbnailSecret);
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
