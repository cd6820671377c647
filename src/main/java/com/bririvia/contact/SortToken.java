/*
 * Holds three search strings for a contact, each set to an empty string rather than left null.
 */
package com.bririvia.contact;

import java.io.Serializable;

public class SortToken implements Serializable
{
	/**
	 * 简拼，全拼，中文
	 */
	public String simpleSpell;
	public String wholeSpell;
	public String chName;

	public SortToken()
	{
		simpleSpell = "";
		wholeSpell = "";
		chName = "";
	}

}
