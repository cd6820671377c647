/*
 * Closes the chat screen when the room it shows is destroyed, or when the current user is kicked
 * from that room. Join and exit events from members are ignored.
 */
package com.bririvia.wutopon.easemob.activity;

import android.text.TextUtils;

import com.bririvia.wutopon.easemob.new_listener.IMChatRoomChangeListener;
import com.bririvia.wutopon.easemob.new_utils.IMHelpUtils;

class ChatRoomChangeListener implements IMChatRoomChangeListener {
    final ChatActivity activity;

    ChatRoomChangeListener(ChatActivity paramChatActivity) {
        this.activity = paramChatActivity;
    }

    @Override
    public void onChatRoomDestroyed(String roomId, String roomName) {
        // Only the room whose id matches the open conversation matters; events for other rooms are
        // ignored.
        if (roomId.equals(this.activity.mChatUtils.getToChatUsername()))
            this.activity.finish();
    }

    @Override
    public void onMemberExited(String roomId, String roomName, String participant) {
    }

    @Override
    public void onMemberJoined(String roomId, String participant) {
    }

    @Override
    public void onMemberKicked(String roomId, String roomName, String participant) {
        if (!roomId.equals(this.activity.mChatUtils.getToChatUsername()))
            return;
        String str = IMHelpUtils.getInstance().getCurrentUser();
        // If someone else was kicked, or the current user name is empty, the screen stays open.
        if ((TextUtils.isEmpty(str)) || (!str.equals(participant)))
            return;
        // The room is left through mChatUtils first, and only then is the activity finished.
        this.activity.mChatUtils.leaveChatRoom();
        this.activity.finish();
    }
}
