/*
 * Reacts to edits in the search box. The clear button is visible only while there is text. The
 * list shows search results for non-empty text and all contacts otherwise, then scrolls back to
 * the top.
 */
package com.bririvia.contact;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.util.ArrayList;

class SearchTextWatcher implements TextWatcher
{
	private final ContactsActivity activity;

	SearchTextWatcher( ContactsActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged( CharSequence s, int start, int count, int after )
	{
	}

	@Override
	public void onTextChanged( CharSequence s, int start, int before, int count )
	{

	}

	@Override
	public void afterTextChanged( Editable s )
	{
		String searchStr = activity.searchEditText.getText().toString();
		if ( "".equals( searchStr ) )
		{
			activity.clearButton.setVisibility( View.INVISIBLE );
		}
		else
		{
			activity.clearButton.setVisibility( View.VISIBLE );
		}
		if ( searchStr.length() > 0 )
		{
			// The cast requires activity.search to return an ArrayList.
			ArrayList<SortModel> searched = ( ArrayList<SortModel> ) activity.search( searchStr );
			activity.adapter.setItems( searched );
		}
		else
		{
			// Restores the full list, which SortAndRefreshTask has already sorted.
			activity.adapter.setItems( activity.allContacts );
		}

		// Returns to the first row, since the old scroll position may lie beyond the end of the
		// new list.
		activity.listView.setSelection( 0 );
	}
}
