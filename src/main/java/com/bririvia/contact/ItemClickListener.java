/*
 * Row click handler that toggles both the row's checkbox and the adapter's selection. In mode 1 it
 * hands the clicked item back to the caller and closes the activity.
 */
package com.bririvia.contact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class ItemClickListener implements AdapterView.OnItemClickListener
{
	private final ContactsActivity activity;

	ItemClickListener( ContactsActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick( final AdapterView<?> arg0, final View arg1, int arg2, long arg3 )
	{
		// Relies on every row view carrying a ViewHolder tag set in getView.
		ContactAdapter.ViewHolder holder = ( ContactAdapter.ViewHolder ) arg1.getTag();
		holder.checkBox.performClick();
		activity.adapter.toggleSelection( arg2 );

		// In mode 1 the item is returned as the serializable extra "data" with RESULT_OK.
		if ( activity.mode == 1 )
		{
			//多选模式，无需关闭，单选需要关闭
			Object obj = arg0.getItemAtPosition( arg2 );
			// If the item is not Serializable, no result is set, but the activity still finishes.
			if ( obj != null && obj instanceof Serializable )
			{
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable( "data", ( Serializable ) obj );
				intent.putExtras( bundle );
				activity.setResult( Activity.RESULT_OK, intent );
			}

			activity.finish();
		}
	}
}
