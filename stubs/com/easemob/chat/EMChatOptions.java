// Stand-in for the Easemob chat SDK's com.easemob.chat.EMChatOptions: the new-message notice settings (sound,
// vibration), kept in memory for whatever posts new-message notices.
package com.easemob.chat;

public class EMChatOptions {
    private boolean noticeBySound = true;
    private boolean noticedByVibrate = true;

    /**
     * These settings are only stored here, while in the SDK they choose whether new-message
     * notices sound or vibrate.
     */
    public void setNoticeBySound(boolean noticeBySound) {
        this.noticeBySound = noticeBySound;
    }

    public void setNoticedByVibrate(boolean noticedByVibrate) {
        this.noticedByVibrate = noticedByVibrate;
    }
}
