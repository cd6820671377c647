/*
 * Plain data holder for one chat user: four nullable strings with no behaviour beyond get and set.
 * IMUserEntityDao reads rows into it through the four-argument constructor and writes it back
 * through the getters, so a new field here needs a matching column there.
 */
package com.dalvomex.greendao;

/**
 * Entity mapped to table "IMUSER_ENTITY": one locally known chat user, keyed by its IM username.
 */
public class IMUserEntity {

    private String username;
    private String nick;
    private String header;
    private String avatar;

    public IMUserEntity() {
    }

    public IMUserEntity(String username, String nick, String header, String avatar) {
        this.username = username;
        this.nick = nick;
        this.header = header;
        this.avatar = avatar;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
