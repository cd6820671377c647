/*
 * Sends a finished voice recording through the chat helper, and scrolls the list to the new last
 * message only when sending reports success.
 */
package com.bririvia.wutopon.easemob.activity;

import com.bririvia.wutopon.widget.SpeakRecordButton;

class VoiceSendListener implements SpeakRecordButton.OnSpekRecordListener {
    final ChatActivity activity;

    VoiceSendListener(ChatActivity paramChatActivity) {
        this.activity = paramChatActivity;
    }

    @Override
    public void onSendVoice(String path, String length, String name, boolean isSendWeiXinLan) {
        if (this.activity.mChatUtils.sendVoice(path, length, name, isSendWeiXinLan))
            this.activity.adapter.refreshSelectLast();
        // The text field is cleared whether or not sending succeeded.
        this.activity.mEditTextContent.setText("");
    }
}
