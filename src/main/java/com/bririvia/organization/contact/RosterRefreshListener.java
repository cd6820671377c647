/*
 * Handles pull-to-refresh by emptying the roster list and going back to page 1 before reloading,
 * so the first page replaces the old entries instead of being appended to them.
 */
package com.bririvia.organization.contact;

import android.support.v4.widget.SwipeRefreshLayout;

class RosterRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
	final RosterFragment fragment;

	RosterRefreshListener(RosterFragment rosterFragment)
	{
		this.fragment = rosterFragment;
	}

	@Override
	public void onRefresh()
	{
		fragment.rosters.clear();
		fragment.page = 1;
		fragment.loadRosters();
	}
}
