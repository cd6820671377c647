/*
 * Abstract store that the IM helper writes credentials through; each save reports whether the
 * write succeeded.
 */
package com.bririvia.wutopon.easemob.applib.model;

/**
 * Settings the IM helper keeps across launches: the IM user id and password of the last login.
 */
public abstract class HXSDKModel {

    public abstract boolean saveHXId(String hxId);

    public abstract boolean savePassword(String pwd);
}
