/*
 * Serializable pair of a user type id and its display name.
 */
package com.bririvia.Model;

import java.io.Serializable;

public class UserType implements Serializable{

	public String type_id;
	public String type_name;

}
