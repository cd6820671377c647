// Stand-in for the Easemob chat SDK's com.easemob.chat.EMGroup: a chat group as plain data.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMGroup extends EMContact {
    private final String owner;
    private final String description;
    private final boolean isPublic;
    private final boolean allowInvites;
    private final boolean membersOnly;
    private final int maxUsers;
    private final List<String> members = new ArrayList<String>();
    private final long lastModifiedTime = System.currentTimeMillis();

    public EMGroup(String groupId, String groupName, String owner, String description,
                   boolean isPublic, boolean allowInvites, boolean membersOnly, int maxUsers) {
        super(groupId, groupName);
        this.owner = owner;
        this.description = description;
        this.isPublic = isPublic;
        this.allowInvites = allowInvites;
        this.membersOnly = membersOnly;
        this.maxUsers = maxUsers;
        members.add(owner);
    }

    public boolean isPublic() {
        return isPublic;
    }

    public boolean isAllowInvites() {
        return allowInvites;
    }

    public boolean isMembersOnly() {
        return membersOnly;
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
