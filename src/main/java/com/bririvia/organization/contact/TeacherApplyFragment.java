/*
 * Lists teacher join requests page by page in a swipe list, with an empty-state view whose button
 * runs TeacherShareRunnable. onCreateView registers a ListRefreshListener and a
 * TeacherPullUpListener, shows progress and calls loadTeachers, which hands page, pageSize and the
 * institution id to ApplyTeacherPagedServiceImpl with an ApplyTeacherSubscriber. The
 * package-private fields are the state these helpers share.
 */
package com.bririvia.organization.contact;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririvia.Model.ApplyTeacher;
import com.bririvia.Model.UserBean;
import com.bririvia.roster.ApplyTeacherPagedServiceImpl;
import com.bririvia.organization.adapter.ApplyTeacherAdapter;
import com.bririvia.wutopon.Activity.BaseActivity;
import com.bririvia.wutopon.conversation.BaseFragment;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.NullLayout;
import com.bririvia.wutopon.widget.recyclerView.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class TeacherApplyFragment extends BaseFragment
{
	SwipeRecyclerView recyclerView;
	ApplyTeacherAdapter adapter;
	NullLayout nullLayout;
	/**
	 * The same list instance is given to ApplyTeacherAdapter, so changes to it are what the
	 * adapter shows.
	 */
	List<ApplyTeacher> teachers = new ArrayList<>();
	/**
	 * The next page to request, starting at 1.
	 */
	int page = 1;
	private int pageSize = 12;
	/**
	 * Set by TeacherPullUpListener before it loads, so pulls made during a pending load are
	 * ignored.
	 */
	boolean loading = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.org_apply_mange_layout, null);
		this.recyclerView = (SwipeRecyclerView) view.findViewById(R.id.tab_roll_book_SwipeRecyclerView);
		initNullLayout(view);
		recyclerView.setTopRefreshListener(refreshListener);
		recyclerView.setPullUpRefreshListener(pullUpListener);
		adapter = new ApplyTeacherAdapter((BaseActivity) getActivity(), teachers, null, null);
		// The host activity must be a BaseActivity for the progress calls.
		recyclerView.setAdapter(adapter);
		((BaseActivity) getActivity()).showProgress();
		loadTeachers();
		return view;
	}

	private void initNullLayout(View view)
	{
		nullLayout = (NullLayout) view.findViewById(R.id.nullLayout);
		nullLayout.setIconiV(R.drawable.img_null_add)
				.setContentTV("还没有同事加入请求")
				.setRunnable("立即邀请同事加入", new TeacherShareRunnable(this));
	}

	@Override
	public boolean onBackPressed()
	{
		return false;
	}

	/**
	 * Sends nothing when there is no UserBean; the notify runs right away, before any response
	 * arrives.
	 */
	final void loadTeachers()
	{
		ApplyTeacherSubscriber subscriber = new ApplyTeacherSubscriber(this);
		UserBean userBean = UserBean.getInstance(this.getActivity());
		if (userBean != null)
		{
			ApplyTeacherPagedServiceImpl impl = new ApplyTeacherPagedServiceImpl();
			impl.listPage(subscriber, page, pageSize, userBean.institution_id);
		}
		if (adapter != null)
		{
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Created when the fragment is constructed, so they exist before onCreateView registers them.
	 */
	SwipeRecyclerView.OnPullUpRefreshListener pullUpListener = new TeacherPullUpListener(this);
	SwipeRefreshLayout.OnRefreshListener refreshListener = new ListRefreshListener(this);
}
