/*
 * Serializable result of a sign-in query: a count, call details, and the signed and unsigned
 * children as separate lists.
 */
package com.bririvia.Model;

import java.io.Serializable;
import java.util.ArrayList;

public class SignList implements Serializable {
	public int sign_num;

	public CallInfo call;

	public ArrayList<SignInfo> sign;
	public ArrayList<SignInfo> no_sign;

}
