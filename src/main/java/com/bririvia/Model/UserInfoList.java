/*
 * Serializable wrapper holding a list of parent user profiles.
 */
package com.bririvia.Model;

import java.io.Serializable;
import java.util.ArrayList;

public class UserInfoList implements Serializable {



	public ArrayList<UserInfo> parent;
}
