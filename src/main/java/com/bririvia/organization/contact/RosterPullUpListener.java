/*
 * Loads the next roster page when the list is pulled up, ignoring pulls while an earlier load is
 * still pending; RosterSubscriber clears the loading flag again.
 */
package com.bririvia.organization.contact;

import com.bririvia.wutopon.widget.recyclerView.SwipeRecyclerView;

class RosterPullUpListener implements SwipeRecyclerView.OnPullUpRefreshListener
{
	final RosterFragment fragment;

	RosterPullUpListener(RosterFragment rosterFragment)
	{
		this.fragment = rosterFragment;
	}

	@Override
	public void onRefresh()
	{
		if (!fragment.loading)
		{// 避免重复请求
			fragment.loading = true;
			fragment.loadRosters();
		}
	}
}
