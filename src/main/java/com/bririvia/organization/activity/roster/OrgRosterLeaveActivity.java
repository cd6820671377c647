/*
 * Lists rosters whose status matches the leave status string in a five-column grid and lets them
 * be returned to the active status. leaveRoster sends the status change through
 * RosterStateRepository, with a subscriber that receives the roster. Back reports RESULT_OK to the
 * caller only when changed is set. OrgRosterActivity, which watches request code 4114, reloads on
 * that result.
 */
package com.bririvia.organization.activity.roster;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bririvia.Model.Roster;
import com.bririvia.Model.UserBean;
import com.bririvia.b.roster.RosterRepository;
import com.bririvia.b.roster.RosterStateRepository;
import com.bririvia.organization.adapter.LeaveAdapter;
import com.bririvia.wutopon.Activity.BaseActivity;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.recyclerView.GridRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 离园状态学生管理
 */
public class OrgRosterLeaveActivity extends BaseActivity {

	List<Roster> rosters;
	LeaveAdapter rosterAdapter;
	private GridRecyclerView rosterGrid;
	/**
	 * Used for both the grid and the adapter's span lookup, so the two agree on the column count.
	 */
	private int spanCount = 5;
	boolean changed = false;

	private void initViews() {
		setContentView(R.layout.org_roster_leave_layout);

		findViewById(R.id.title_left_arrow).setOnClickListener(new RosterLeaveBackClickListener(this));

		rosterGrid = (GridRecyclerView) findViewById(R.id.org_roster_leave_recyclerView);
		rosterGrid.setSpanCount(spanCount);
		rosterAdapter = new LeaveAdapter(this, rosters, null, null);
		rosterGrid.setAdapter(rosterAdapter);
		rosterGrid.removeItemDecoration();
		rosterGrid.setSpanSizeLookup(rosterAdapter.setSpanCount(spanCount));

		rosterGrid.setOnClickListener(new RosterLeaveCancelClickListener(this));

	}

	public static void start(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, OrgRosterLeaveActivity.class);
		// 4114 is a request code that OrgRosterActivity reloads on when the result is RESULT_OK.
		activity.startActivityForResult(intent, 4114);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		rosters = new ArrayList<Roster>();

		initViews();
		reload();
	}

	private void reload() {
		loadLeaveList();
	}

	@Override
	public void onBackPressed() {
		// When changed is not set, no result is set and the caller receives RESULT_CANCELED.
		if (changed) {
			setResult(RESULT_OK, new Intent());
		}
		finish();
	}

	private void loadLeaveList() {
		RosterLeaveListSubscriber listSubscriber = new RosterLeaveListSubscriber(this);
		UserBean userBean = UserBean.getInstance(this);
		showProgress();
		if (userBean != null) {
			RosterRepository repository = new RosterRepository();
			repository.fetchRosterPage(userBean.institution_id, -1, -1,-1, null,
					getString(R.string.org_roster_lx_zt_str), listSubscriber);
		}
	}

	/**
	 * The id is sent as a string, and the new status is the same status string OrgRosterActivity
	 * filters its list by.
	 */
	public void leaveRoster(Roster roster) {
		RosterLeaveUpdateSubscriber updateSubscriber = new RosterLeaveUpdateSubscriber(this, roster);
		showProgress();
		RosterStateRepository repository = new RosterStateRepository();
		repository.load("" + roster.id, getString(R.string.org_roster_zt_zt_str), updateSubscriber);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// A successful return for 4097 marks the list changed and fetches it again, so pressing
		// back later reports RESULT_OK.
		case 4097:
			if (resultCode == RESULT_OK) {
				changed = true;
				reload();
			}
			break;
		}
	}

}
