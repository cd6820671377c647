// Stand-in for the Easemob chat SDK's com.easemob.chat.EMChatRoom: a chat room as plain data.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMChatRoom extends EMContact {
    private final String owner;
    private final String description;
    private final int maxUsers;
    private final List<String> members = new ArrayList<String>();
    private final long lastModifiedTime = System.currentTimeMillis();

    public EMChatRoom(String roomId, String roomName, String owner, String description, int maxUsers) {
        super(roomId, roomName);
        this.owner = owner;
        this.description = description;
        this.maxUsers = maxUsers;
        members.add(owner);
    }

    public String getDescription() {
        return description;
    }

    public String getOwner() {
        return owner;
    }

    public List<String> getMembers() {
        return members;
    }

    public long getLastModifiedTime() {
        return lastModifiedTime;
    }

    public int getMaxUsers() {
        return maxUsers;
    }

    public int getAffiliationsCount() {
        return members.size();
    }

    /** The local chat has no message blocking. */
    public boolean isMsgBlocked() {
        return false;
    }
}
