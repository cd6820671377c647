/*
 * Group model built on IMChatMultiBase, adding three access flags, all false on creation. Group id
 * and name map onto the base id and name, and copyGroup copies the base model and then the flags.
 */
package com.bririvia.wutopon.easemob.new_model;

import java.io.Serializable;

public class IMChatGroup extends IMChatMultiBase implements Serializable{
    protected boolean allowInvites;
    protected boolean membersOnly;
    protected boolean isPublic;

    /**
     * The second argument fills the base name and is also stored in username.
     */
    public IMChatGroup(String id, String username) {
        super(id, username);
        this.username = username;
        this.isPublic = false;
        this.allowInvites = false;
        this.membersOnly = false;
    }

    /**
     * copyModel runs first for the shared fields, then the three group flags are taken from the
     * source.
     */
    void copyGroup(IMChatGroup group) {
        copyModel(group);
        isPublic = group.isPublic;
        allowInvites = group.allowInvites;
        membersOnly = group.membersOnly;
    }

    public String getGroupId() {
        return getId();
    }

    public String getGroupName() {
        return getName();
    }

    public boolean isAllowInvites() {
        return allowInvites;
    }

    public boolean isMembersOnly() {
        return membersOnly;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public void setAllowInvites(boolean allowInvites) {
        this.allowInvites = allowInvites;
    }

    public void setGroupId(String groupId) {
        setId(groupId);
    }

    public void setGroupName(String groupName) {
        setName(groupName);
    }

    /**
     * setIsPublic and setPublic both write the same field.
     */
    public void setIsPublic(boolean isPublic) {
        this.isPublic = isPublic;
    }

    public void setMembersOnly(boolean membersOnly) {
        this.membersOnly = membersOnly;
    }

    public void setPublic(boolean isPublic) {
        this.isPublic = isPublic;
    }

}
