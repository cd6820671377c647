/*
 * Background task that reads phone-number rows from the contacts provider, ordered by the primary
 * sort key, and turns each row that has a number into a SortModel. The group letter and search
 * token come from helpers on the activity. The finished list replaces activity.allContacts, and
 * sorting plus the list refresh are posted to the UI thread. A null cursor or one with no rows
 * posts a permission dialog instead.
 */
package com.bririvia.contact;

import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;

import com.android.appcommonlib.util.log.Logger;

import java.util.ArrayList;

class ContactLoader implements Runnable
{
	final ContactsActivity activity;

	ContactLoader( ContactsActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{

		try
		{
			Cursor cur = activity.getApplicationContext()
					.getContentResolver()
					.query( ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[] {
									ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER,
									ContactsContract.Contacts.SORT_KEY_PRIMARY
							}, null, null,
							ContactsContract.Contacts.SORT_KEY_PRIMARY + " COLLATE LOCALIZED ASC" );
			// A null cursor or zero rows is treated as no permission or no data. The method
			// returns without changing allContacts.
			if ( cur == null || cur.getCount() == 0 )
			{
				Logger.log( "ContactsActivity.java",
						"\u672a\u83b7\u5f97\u8bfb\u53d6\u8054\u7cfb\u4eba\u6743\u9650 \u6216 \u672a\u83b7\u5f97\u8054\u7cfb\u4eba\u6570\u636e" );
				activity.runOnUiThread( new PermissionDeniedDialog(this) );
				return;
			}

			int contactNumberIndex = cur.getColumnIndex( ContactsContract.CommonDataKinds.Phone.NUMBER );
			int contactNameIndex = cur.getColumnIndex( ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME );
			int sortKeyIndex = cur.getColumnIndex( "sort_key" );

			int contactsCount = cur.getCount();
			if ( contactsCount > 0 )
			{
				ArrayList<SortModel> contacts = new ArrayList<SortModel>();
				while ( cur.moveToNext() )
				{
					String number = cur.getString( contactNumberIndex );
					//过滤掉无号码的数据
					if ( TextUtils.isEmpty( number ) )
					{
						continue;
					}

					String name = cur.getString( contactNameIndex );

					SortModel sortModel = new SortModel( name, number, cur.getString( sortKeyIndex ) );
					// Prefers the letter derived from the provider sort key, and falls back to the
					// display name when that result is empty.
					String pinyin = activity.sortKeyToLetter( sortModel.sortKey );
					if ( TextUtils.isEmpty( pinyin ) )
					{
						pinyin = activity.nameToLetter( name );
					}
					sortModel.sortLetters = pinyin;
					sortModel.sortToken = activity.toSortToken( sortModel.sortKey );
					contacts.add( sortModel );
				}
				// Assigned on this worker thread. The UI thread reads it through the
				// SortAndRefreshTask posted below.
				activity.allContacts = contacts;

			}
			cur.close();

			// Posted even when every row was skipped, so the adapter then shows an empty list.
			activity.runOnUiThread( new SortAndRefreshTask(this) );
		}
		catch ( Exception e )
		{
			// Any exception, including one from the activity helpers, is only logged. Neither the
			// dialog nor the refresh is posted in that case.
			Log.e( "xbc", String.valueOf( e.getLocalizedMessage() ) );
		}
	}
}
