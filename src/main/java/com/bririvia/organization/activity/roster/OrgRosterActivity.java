/*
 * Shows the institution's roster list with a search box and a header of three shortcut entries,
 * and refreshes the list when a child screen reports a change. onCreate prepares the click
 * listener, the inflater and an empty rosters list, then builds the views and starts the first
 * load. loadRoster requests roster data for the current institution, filtered by a status string,
 * and hands the response to RosterCountSubscriber. The adapter is built on the same rosters list.
 * Screens started for request codes 4097, 4098 or 4114 trigger a reload only when they return
 * RESULT_OK.
 */
package com.bririvia.organization.activity.roster;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;

import com.bririvia.Model.Roster;
import com.bririvia.Model.UserBean;
import com.bririvia.Model.UserInfo;
import com.bririvia.b.roster.RosterRepository;
import com.bririvia.organization.adapter.RosterAdapter;
import com.bririvia.wutopon.Activity.BaseActivity;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.recyclerView.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 学籍管理页。
 */
public class OrgRosterActivity extends BaseActivity {
	private SwipeRecyclerView rosterList;
	private TitleClickListener titleClickListener;
	private LayoutInflater inflater;
	List<Roster> rosters;
	RosterAdapter rosterAdapter;
	private View tabRosterLayout;
	private View emptyView;
	private View titleLeftArrow;
	private View titleRightAdd;
	private InputMethodManager inputMethodManager;

	/**
	 * Needs titleClickListener, inflater and rosters to be set in onCreate first, since the title
	 * listeners, the head view and the adapter all use them.
	 */
	private void initViews() {
		setContentView(R.layout.org_roster_layout);

		tabRosterLayout = findViewById(R.id.tab_roster_layout);
		emptyView = findViewById(R.id.oh_no);
		titleLeftArrow = findViewById(R.id.title_left_arrow);
		titleRightAdd = findViewById(R.id.title_right_add);
		initSearch();

		titleLeftArrow.setOnClickListener(titleClickListener);
		titleRightAdd.setOnClickListener(titleClickListener);
		rosterList = (SwipeRecyclerView) findViewById(R.id.tab_roster_SwipeRecyclerView);

		// The adapter holds the same rosters list instance, so changes to that list appear after
		// notifyDataSetChanged. The head view is handed to the adapter rather than placed in the
		// page layout.
		rosterAdapter = new RosterAdapter(this, rosters, createHeadView(), null);
		rosterList.setAdapter(rosterAdapter);
	}

	public static void start(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, OrgRosterActivity.class);
		context.startActivity(intent);
	}

	private View createHeadView() {
		// Inflated with a null parent, so the layout params of the XML root are not applied at
		// this point.
		View headView = inflater.inflate(R.layout.org_roster_head_item, null);
		headView.findViewById(R.id.org_roster_head_item_tag_layout).setOnClickListener(new OpenTagListener(this));
		headView.findViewById(R.id.org_roster_head_item_style_layout).setOnClickListener(new OpenTypeListener(this));
		headView.findViewById(R.id.org_roster_head_item_leave_layout).setOnClickListener(new OpenLeaveListener(this));

		return headView;
	}

	private class TitleClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.title_left_arrow:
				finish();
				break;
			case R.id.title_right_add:
				// 4097 is one of the codes onActivityResult watches, so a successful add reloads
				// the list.
				OrgRosterAddActivity.startAdd(mActivity, 4097);
				break;
			default:
				break;
			}
		}

	}

	@Override
	public void finish() {
		// The adapter's observer is released after the superclass finish; the null check skips
		// this when no adapter was built.
		super.finish();
		if (rosterAdapter != null) {
			rosterAdapter.unregisterObserver();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each handled code reloads only on RESULT_OK, so a cancel or an unlisted code leaves the
		// list as it is. 4114 is the code OrgRosterLeaveActivity.start uses.
		switch (requestCode) {
		case 4097:
			if (resultCode == RESULT_OK) {
				loadRoster();
			}
			break;
		case 4098:
			if (resultCode == RESULT_OK) {
				loadRoster();
			}

			break;
		case 4114:
			if (resultCode == RESULT_OK) {
				loadRoster();
			}

			break;
		}
	}

	/**
	 * Nothing is requested when either user singleton is null. The last filter argument is the
	 * status string resource; OrgRosterLeaveActivity.leaveRoster sets this same string on a
	 * roster, so rosters moved back from leave match this list.
	 */
	private void loadRoster() {
		UserInfo user = UserInfo.getInstance(this);
		UserBean userBean = UserBean.getInstance(this);

		RosterCountSubscriber listSubscriber = new RosterCountSubscriber(this);

		if (userBean != null && user != null) {
			RosterRepository repository = new RosterRepository();
			repository.fetchRosterPage(userBean.institution_id, -1, -1, -1, null,
					getString(R.string.org_roster_zt_zt_str), listSubscriber);
		}

		// This runs right after the request is started, not when it completes, so it only redraws
		// whatever rosters holds at that moment.
		if (rosterAdapter != null) {
			rosterAdapter.notifyDataSetChanged();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		titleClickListener = new TitleClickListener();
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rosters = new ArrayList<Roster>();
		inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
		initViews();
		showProgress();
		loadRoster();

	}

	EditText queryEdit;
	ImageButton clearButton;

	/**
	 * 初始化搜索
	 */
	private void initSearch() {
		// 搜索框
		this.queryEdit = (EditText) findViewById(R.id.query);
		String hint = getResources().getString(R.string.im_search);
		this.queryEdit.setHint(hint);

		// 搜索框中的清空按钮
		this.clearButton = (ImageButton) findViewById(R.id.search_clear);
		this.queryEdit.addTextChangedListener(new RosterSearchWatcher(this));
		this.clearButton.setOnClickListener(new RosterSearchClearListener(this));
	}

	/**
	 * 隐藏键盘
	 */
	final void hideKeyboard3() {
		// Skips hiding when the window's soft input mode is the hidden state, or when nothing has
		// focus, since the window token is taken from the focused view. HIDE_NOT_ALWAYS leaves
		// open a keyboard that was shown with a forced request.
		if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
				&& getCurrentFocus() != null) {
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

}
