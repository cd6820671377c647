// Stand-in for the Easemob chat SDK's com.easemob.chat.VideoMessageBody: the body of a video message (file,
// length in seconds, file size, thumbnail).
package com.easemob.chat;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class VideoMessageBody extends FileMessageBody {
    public static final Parcelable.Creator<VideoMessageBody> CREATOR = new Parcelable.Creator<VideoMessageBody>() {
        @Override
        public VideoMessageBody createFromParcel(Parcel in) {
            return new VideoMessageBody(in);
        }

        @Override
        public VideoMessageBody[] newArray(int size) {
            return new VideoMessageBody[size];
        }
    };

    private int length;
    private long videoFileLength;
    private String thumbnailUrl;
    private String localThumb;
    private String thumbnailSecret;

    public VideoMessageBody() {
    }

    /** A video to send: the recorded file, its thumbnail picture and its length in seconds. */
    public VideoMessageBody(File videoFile, String localThumb, int length) {
        fileName = videoFile.getName();
        localUrl = videoFile.getAbsolutePath();
        videoFileLength = videoFile.length();
        this.localThumb = localThumb;
        this.length = length;
    }

    VideoMessageBody(Parcel in) {
        super(in);
        length = in.readInt();
        videoFileLength = in.readLong();
        thumbnailUrl = in.readString();
        localThumb = in.readString();
        thumbnailSecret = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(length);
        dest.writeLong(videoFileLength);
        dest.writeString(thumbnailUrl);
        dest.writeString(localThumb);
        dest.writeString(thumbnailSecret);
    }

    public int getLength() {
        return length;
    }

    public long getVideoFileLength() {
        return videoFileLength;
    }

    public void setVideoFileLength(long videoFileLength) {
        this.videoFileLength = videoFileLength;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getLocalThumb() {
        return localThumb;
    }

    public void setLocalThumb(String localThumb) {
        this.localThumb = localThumb;
    }

    public String getThumbnailSecret() {
        return thumbnailSecret;
    }

    public void setThumbnailSecret(String thumbnailSecret) {
        this.thumbnailSecret = thumbnailSecret;
    }
}
