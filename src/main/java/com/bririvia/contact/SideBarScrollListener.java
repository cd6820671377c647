/*
 * Scrolls the list to the first contact whose letter matches the side-bar letter picked. A letter
 * with no contacts gives -1 and leaves the list where it is.
 */
package com.bririvia.contact;

class SideBarScrollListener implements SideBar.OnLetterSelectedListener
{
	private final ContactsActivity activity;

	SideBarScrollListener( ContactsActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void onLetterSelected( String s )
	{
		int position = activity.adapter.getPositionForSection ( s.charAt ( 0 ) );

		if ( position != -1 )
		{
			activity.listView.setSelection ( position );
		}
	}
}
