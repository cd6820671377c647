/*
 * Serializable value holding a contact's name, number and raw sort key, plus a copy of the number
 * with dashes and whitespace removed. Equality and hashing use only name, number and sortKey.
 */
package com.bririvia.contact;

import java.io.Serializable;

public class Contact implements Serializable
{
	public String name;
	public String number;
	//sort_key从ContactsContract取出的值，需要处理一下才是真的sort_key；
	public String sortKey;
	public String simpleNumber;// == number 去掉-,空格等字符

	public Contact()
	{

	}

	/**
	 * simpleNumber stays null when number is null; for example "12-34 56" becomes "123456".
	 */
	public Contact( String name, String number, String sort_key )
	{
		this.name = name;
		this.number = number;
		this.sortKey = sort_key;
		if ( number != null )
			simpleNumber = number.replaceAll( "\\-|\\s", "" );
	}

	/**
	 * Compares the three fields in turn, treating two nulls as equal. simpleNumber is left out
	 * because the constructor derives it from number.
	 */
	@Override
	public boolean equals( Object obj )
	{
		if ( this == obj )
		{
			return true;
		}
		if ( obj == null )
		{
			return false;
		}
		if ( getClass() != obj.getClass() )
		{
			return false;
		}
		Contact other = ( Contact ) obj;
		if ( name == null )
		{
			if ( other.name != null )
			{
				return false;
			}
		}
		else if ( !name.equals( other.name ) )
		{
			return false;
		}
		if ( number == null )
		{
			if ( other.number != null )
			{
				return false;
			}
		}
		else if ( !number.equals( other.number ) )
		{
			return false;
		}
		if ( sortKey == null )
		{
			if ( other.sortKey != null )
			{
				return false;
			}
		}
		else if ( !sortKey.equals( other.sortKey ) )
		{
			return false;
		}
		return true;
	}

	/**
	 * Uses the same three fields as equals, so equal contacts hash alike. A null field adds 0
	 * after the running value is multiplied by 31.
	 */
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ( ( name == null ) ? 0 : name.hashCode() );
		result = prime * result + ( ( number == null ) ? 0 : number.hashCode() );
		result = prime * result + ( ( sortKey == null ) ? 0 : sortKey.hashCode() );
		return result;
	}

}
