// Stand-in for the Easemob chat SDK's com.easemob.chat.EMContact: a chat party (user, and base of group and room).
package com.easemob.chat;

public class EMContact {
    protected String eid;
    protected String username;
    protected String nick;

    public EMContact(String username) {
        this(username, username);
    }

    protected EMContact(String eid, String username) {
        this.eid = eid;
        this.username = username;
        this.nick = username;
    }

    public String getEid() {
        return eid;
    }

    public String getUsername() {
        return username;
    }

    /** The user name until a nick is set. */
    public String getNick() {
        return nick;
    }
}
