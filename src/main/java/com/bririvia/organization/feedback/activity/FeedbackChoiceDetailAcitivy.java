/*
 * Lists the picked roster entries so the user can remove them, and returns what remains under the
 * rosters extra with request code 4112. onCreate reads the list from the intent, or starts with an
 * empty one when there are no extras, and hands it to the detail adapter. The adapter gets this
 * activity as its IndexCallback, and onIndexSelected removes the entry at the given position and
 * refreshes the adapter. Back returns the list with RESULT_OK.
 */
package com.bririvia.organization.feedback.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.android.appcommonlib.util.log.Logger;
import com.bririvia.Model.Roster;
import com.bririvia.callback.IndexCallback;
import com.bririvia.organization.feedback.a.RosterDetailAdapter;
import com.bririvia.wutopon.Activity.BaseActivity;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.recyclerView.SwipeRecyclerView;

import java.util.ArrayList;

public class FeedbackChoiceDetailAcitivy extends BaseActivity implements IndexCallback {

	private SwipeRecyclerView recyclerView;
	private RosterDetailAdapter adapter;

	private ArrayList<Roster> rosters;

	public static void start(Activity activity, ArrayList<Roster> rosters) {
		Intent intent = new Intent();
		intent.putExtra("rosters", rosters);
		intent.setClass(activity, FeedbackChoiceDetailAcitivy.class);
		activity.startActivityForResult(intent, 4112);
	}

	@Override
	public void onIndexSelected(int position) {
		// A position equal to or past the size is ignored. With 3 entries, position 3 does
		// nothing, while position 2 removes the last entry.
		if (rosters != null && rosters.size() > position) {
			rosters.remove(position);
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
	}

	private void initViews() {

		findViewById(R.id.title_left_arrow).setOnClickListener(new ChoiceDetailBackClickListener(this));

		recyclerView = (SwipeRecyclerView)findViewById(R.id.fb_add_choice_detail_SwipeRecyclerView);

		adapter = new RosterDetailAdapter(mActivity, rosters, this);
		recyclerView.setAdapter(adapter);
	}

	@Override
	public void onBackPressed() {
		// Back always ends with RESULT_OK and the current list, which FeedbackChoiceAcitivy
		// reconciles under request code 4112. Removals reach the caller only through this result.
		Intent intent = new Intent();
		intent.putExtra("rosters", rosters);
		Logger.print("mObjectList=" + rosters.size());
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (this.getIntent() != null && this.getIntent().getExtras() != null) {
			rosters = (ArrayList<Roster>) this.getIntent().getExtras().get("rosters");
		} else {
			// With no extras, the screen starts empty, so the adapter and onBackPressed get a
			// non-null list.
			rosters = new ArrayList<>();
		}
		setContentView(R.layout.fb_add_choice_detail_layout);
		initViews();
	}
}
