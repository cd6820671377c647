/*
 * Shared state of groups and chat rooms, kept on top of the contact fields so a group can stand
 * where a contact is expected. The two-argument constructor writes the name into both username and
 * nick, but setName later changes only nick, which getName reads. The member list is always a
 * private ArrayList: setMembers and copyModel copy what they are given, so outside changes to the
 * passed list do not reach this object.
 */
package com.bririvia.wutopon.easemob.new_model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Common base of group and chat room models: the id is kept in imId, the name in username and
 * nick, plus the member list and room settings.
 */
public class IMChatMultiBase extends IMContactEntity implements Serializable {
    protected String description;
    protected String owner;
    /**
     * Starts empty, never null; setMembers keeps that true even for a null argument.
     */
    protected List<String> members = new ArrayList<String>();
    protected long lastModifiedTime;
    protected int maxUsers;
    protected int affiliationsCount;
    protected boolean msgBlocked;

    public IMChatMultiBase() {
    }

    /**
     * The same name goes into username and nick; afterwards only nick follows setName.
     */
    public IMChatMultiBase(String id, String name) {
        this.imId = id;
        this.username = name;
        this.nick = name;
    }

    /**
     * Copies every field of the given model into this one; the member list is copied, not shared.
     */
    void copyModel(IMChatMultiBase model) {
        imId = model.imId;
        username = model.username;
        nick = model.nick;
        description = model.description;
        owner = model.owner;
        // Copied into a new list so that later adds or removes on either model do not affect the
        // other.
        members = new ArrayList<String>(model.members);
        lastModifiedTime = model.lastModifiedTime;
        maxUsers = model.maxUsers;
        affiliationsCount = model.affiliationsCount;
        msgBlocked = model.msgBlocked;
    }

    /**
     * The id lives in imId, the field inherited from the contact base.
     */
    public String getId() {
        return imId;
    }

    public void setId(String id) {
        this.imId = id;
    }

    /**
     * Returns nick, so a name set through setName shows here while username keeps the
     * constructor's value.
     */
    public String getName() {
        return nick;
    }

    public void setName(String name) {
        this.nick = name;
    }

    public synchronized void addMember(String member) {
        // No duplicate check: adding the same member twice lists it twice.
        members.add(member);
    }

    public synchronized void removeMember(String member) {
        // List.remove(Object) drops only the first matching entry; an absent member is ignored.
        members.remove(member);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    /**
     * A null list leaves an empty member list.
     */
    public void setMembers(List<String> members) {
        this.members = members == null ? new ArrayList<String>() : new ArrayList<String>(members);
    }

    public void setLastModifiedTime(long lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    public void setMaxUsers(int maxUsers) {
        this.maxUsers = maxUsers;
    }

    public void setAffiliationsCount(int affiliationsCount) {
        this.affiliationsCount = affiliationsCount;
    }

    public void setMsgBlocked(boolean msgBlocked) {
        this.msgBlocked = msgBlocked;
    }
}
