/*
 * A contact extended with the group letter used for headers and sorting, and a search token whose
 * strings start out empty.
 */
package com.bririvia.contact;

import java.io.Serializable;

public class SortModel extends Contact implements Serializable
{
	public String sortLetters;
	public SortToken sortToken;

	public SortModel( String name, String number, String sort_key )
	{
		super( name, number, sort_key );
		sortToken = new SortToken();
	}

}
