/*
 * UI-thread step after loading: sorts the activity's full contact list in place with its
 * comparator, then gives it to the adapter to redraw.
 */
package com.bririvia.contact;

import java.util.Collections;

class SortAndRefreshTask implements Runnable
{
	final ContactLoader loader;

	SortAndRefreshTask( ContactLoader loader )
	{
		this.loader = loader;
	}

	@Override
	public void run()
	{
		Collections.sort( loader.activity.allContacts, loader.activity.comparator );

		loader.activity.adapter.setItems( loader.activity.allContacts );

	}
}
