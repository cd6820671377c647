/*
 * Clears the activity's search box when the view is clicked, and any text watcher on that box then
 * sees an empty query.
 */
package com.bririvia.contact;

import android.view.View;

class ClearSearchListener implements View.OnClickListener
{
	private final ContactsActivity activity;

	ClearSearchListener( ContactsActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void onClick( View v )
	{
		activity.searchEditText.setText( "" );
	}
}
