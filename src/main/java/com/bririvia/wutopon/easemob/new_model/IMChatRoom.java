/*
 * Chat-room model on IMChatMultiBase whose member add and remove keep affiliationsCount matched to
 * the members list.
 */
package com.bririvia.wutopon.easemob.new_model;

import java.io.Serializable;

public class IMChatRoom extends IMChatMultiBase implements Serializable {
    public IMChatRoom() {
    }

    public IMChatRoom(String roomId, String roomName) {
        super(roomId, roomName);
    }

    public IMChatRoom(String userName, String password, String nickName) {
        super(userName, password);
        this.nick = nickName;
    }

    /**
     * Adding an existing member changes nothing, so repeated joins are not counted twice.
     */
    @Override
    public synchronized void addMember(String member) {
        if (!members.contains(member)) {
            members.add(member);
            affiliationsCount++;
        }
    }

    /**
     * Removing an absent member leaves the count alone; it can drop only when an entry is actually
     * removed.
     */
    @Override
    public synchronized void removeMember(String member) {
        if (members.contains(member)) {
            members.remove(member);
            affiliationsCount--;
        }
    }
}
