/*
 * Orders models by sortLetters, with "@" first, "#" last and all other values by plain string
 * comparison.
 */
package com.bririvia.contact;

import java.util.Comparator;

public class SortModelComparator implements Comparator
{
	public int compareModels( SortModel lhs, SortModel rhs )
	{
		// When both sides have the same letter, they are treated as equal.
		if ( lhs.sortLetters.equals( rhs.sortLetters ) )
		{
			return 0;
		}
		else if ( lhs.sortLetters.equals( "@" ) || rhs.sortLetters.equals( "#" ) )
		{
			return -1;
		}
		else if ( lhs.sortLetters.equals( "#" ) || rhs.sortLetters.equals( "@" ) )
		{
			return 1;
		}
		else
		{
			return lhs.sortLetters.compareTo( rhs.sortLetters );
		}
	}
	@Override
	public int compare( Object lhs, Object rhs )
	{
		return compareModels( ( SortModel ) lhs, ( SortModel ) rhs );
	}
}
