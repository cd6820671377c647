/*
 * Receives one page of rosters for RosterFragment and updates the fragment's list, page counter,
 * loading flag, refresh indicator and empty-state view.
 */
package com.bririvia.organization.contact;

import android.view.View;

import com.bririvia.Model.RosterList;
import com.bririvia.wutopon.Activity.BaseActivity;

import rx.Subscriber;

class RosterSubscriber extends Subscriber
{
	final RosterFragment fragment;

	RosterSubscriber(RosterFragment rosterFragment)
	{
		this.fragment = rosterFragment;
	}

	@Override
	public void onCompleted()
	{
	}

	@Override
	public void onError(Throwable e)
	{
		((BaseActivity) fragment.getActivity()).hideProgress();
		// page is left unchanged on error, so the next pull asks for the same page again.
		fragment.loading = false;
		fragment.recyclerView.hideTopRefresh();
	}

	@Override
	public void onNext(Object o)
	{
		// Every emitted value must be a RosterList.
		handleRosters((RosterList) o);
	}

	public void handleRosters(RosterList rosters)
	{
		((BaseActivity) fragment.getActivity()).hideProgress();
		fragment.loading = false;
		fragment.recyclerView.hideTopRefresh();
		// A non-empty page is appended and advances page. An empty page leaves both alone and
		// shows the empty view only if nothing has been loaded yet; for example, an empty page 3
		// after 24 entries keeps the list and page stays 3.
		if (rosters != null && rosters.rosters != null
				&& rosters.rosters.size() > 0)
		{
			fragment.rosters.addAll(rosters.rosters);
			fragment.nullLayout.setVisibility(View.GONE);
			fragment.page++;
		}
		else if (fragment.rosters == null || fragment.rosters.size() <= 0)
		{
			// 显示空状态图层
			fragment.nullLayout.setVisibility(View.VISIBLE);
		}
		if (fragment.adapter != null)
		{
			fragment.adapter.notifyDataSetChanged();
		}
	}
}
