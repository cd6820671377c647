/*
 * Empty marker interface; SessionManager.login stores the instance it is given.
 */
package com.bririvia.wutopon.Activity;

public interface LoginCallback
{
}
