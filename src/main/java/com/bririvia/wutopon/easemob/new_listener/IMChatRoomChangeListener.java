/*
 * Callback set for chat-room changes: room destruction and members joining, leaving or being
 * kicked, keyed by room id.
 */
package com.bririvia.wutopon.easemob.new_listener;

public interface IMChatRoomChangeListener {
    void onChatRoomDestroyed(String roomId, String roomName);
    void onMemberJoined(String roomId, String member);
    void onMemberExited(String roomId, String roomName, String member);
    void onMemberKicked(String roomId, String roomName, String member);
}
