/*
 * Lists roster entries page by page in a swipe list, with an empty-state view that offers a parent
 * invite. onCreateView wires RosterRefreshListener and RosterPullUpListener, shows progress and
 * loads the first page. loadRosters asks for the page in page, and RosterSubscriber appends the
 * results, advances page, clears loading and hides progress. The package-private fields are the
 * state these helpers read and write.
 */
package com.bririvia.organization.contact;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririvia.Model.Roster;
import com.bririvia.Model.UserBean;
import com.bririvia.roster.RosterPagedServiceImpl;
import com.bririvia.organization.adapter.ApplyStudentAdapter;
import com.bririvia.wutopon.Activity.BaseActivity;
import com.bririvia.wutopon.conversation.BaseFragment;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.NullLayout;
import com.bririvia.wutopon.widget.recyclerView.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class RosterFragment extends BaseFragment
{
	SwipeRecyclerView recyclerView;
	ApplyStudentAdapter adapter;
	NullLayout nullLayout;
	/**
	 * The same list instance is handed to ApplyStudentAdapter, so the subscriber's appends and the
	 * refresh's clear change what the adapter shows; it must not be reassigned.
	 */
	List<Roster> rosters = new ArrayList<>();
	/**
	 * The next page to request, starting at 1; RosterSubscriber increments it only after a
	 * non-empty page, and a refresh resets it to 1.
	 */
	int page = 1;
	private int pageSize = 12;
	/**
	 * Set only by RosterPullUpListener and cleared by RosterSubscriber on a result or an error.
	 */
	boolean loading = false;
	/**
	 * -1 means no entry is selected.
	 */
	private int selectedPosition = -1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.org_apply_mange_layout, null);
		this.recyclerView = (SwipeRecyclerView) view.findViewById(R.id.tab_roll_book_SwipeRecyclerView);
		// Set up before the first load so that RosterSubscriber can show or hide the empty view.
		initNullLayout(view);
		recyclerView.setTopRefreshListener(refreshListener);
		recyclerView.setPullUpRefreshListener(pullUpListener);
		adapter = new ApplyStudentAdapter((BaseActivity) getActivity(), this, rosters, null, null);
		recyclerView.setAdapter(adapter);
		((BaseActivity) getActivity()).showProgress();
		loadRosters();
		return view;
	}

	private void initNullLayout(View view)
	{
		nullLayout = (NullLayout) view.findViewById(R.id.nullLayout);
		nullLayout.setIconiV(R.drawable.img_null_add)
				.setContentTV("还没有孩子加入请求")
				.setRunnable("立即邀请孩子加入", new ParentShareRunnable(this));
	}

	@Override
	public boolean onBackPressed()
	{
		return false;
	}

	/**
	 * With no UserBean no request is sent. The notify after the request runs before any results
	 * arrive; RosterSubscriber notifies again once the page comes in.
	 */
	final void loadRosters()
	{
		RosterSubscriber subscriber = new RosterSubscriber(this);
		UserBean userBean = UserBean.getInstance(getActivity());
		if (userBean != null)
		{
			RosterPagedServiceImpl impl = new RosterPagedServiceImpl();
			impl.listPage(subscriber, page, pageSize, userBean.institution_id);
		}
		if (adapter != null)
		{
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * These listeners are created when the fragment is constructed, so they already exist when
	 * onCreateView registers them.
	 */
	SwipeRecyclerView.OnPullUpRefreshListener pullUpListener = new RosterPullUpListener(this);
	SwipeRefreshLayout.OnRefreshListener refreshListener = new RosterRefreshListener(this);

	/**
	 * Sets state to "2" on the selected entry and redraws; it does nothing while no entry is
	 * selected, and the stored position must still be a valid index into rosters.
	 */
	public void markSelectedAsApplied()
	{
		if (selectedPosition == -1)
		{
			return;
		}
		rosters.get(selectedPosition).state = "2";
		adapter.notifyDataSetChanged();
	}

	public void setSelectedPosition(int selectedPosition)
	{
		this.selectedPosition = selectedPosition;
	}
}
