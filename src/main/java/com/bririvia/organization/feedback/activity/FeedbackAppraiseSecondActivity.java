/*
 * Shows the appraisal indexes of one roster entry, and is opened for a result with request code
 * 4113. start packs the indexes, the choice list, the roster id, a page position and the isUpdate
 * flag into the intent, and initViews reads them back. initViews marks every index as a leaf and
 * hands the indexes and choices to the index adapter. The complete button is shown only when
 * isUpdate is true; both its listener and the close listener receive this activity, and getIndices
 * returns the adapter's current list.
 */
package com.bririvia.organization.feedback.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bririvia.Model.UserType;
import com.bririvia.organization.feedback.a.FeedBackIndexAdapter;
import com.bririvia.organization.feedback.model.FeedBackIndex;
import com.bririvia.organization.feedback.widget.FeedbackAppraiseBottomLayout;
import com.bririvia.wutopon.Activity.BaseActivity;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.recyclerView.SwipeRecyclerView;

import java.util.ArrayList;

public class FeedbackAppraiseSecondActivity extends BaseActivity {

	private SwipeRecyclerView recyclerView;

	private FeedBackIndexAdapter adapter;

	private FeedbackAppraiseBottomLayout bottomLayout;

	ArrayList<FeedBackIndex> indices = new ArrayList<FeedBackIndex>();
	ArrayList<UserType> choices = new ArrayList<UserType>();
	String rosterId;
	/**
	 * -1 and true are kept only when the intent has no extras. If extras exist but a key is
	 * missing, getInt gives 0 and getBoolean gives false.
	 */
	int position = -1;
	boolean isUpdate = true;

	public static void start(Activity activity, ArrayList<FeedBackIndex> indices, ArrayList<UserType> indexChoices, String rosterId, int position, boolean isUpdate) {
		Intent intent = new Intent();
		intent.putExtra("feedBackIndices", indices);
		intent.putExtra("indexChoices", indexChoices);
		intent.putExtra("rosterId", rosterId);
		intent.putExtra("position", position);
		intent.putExtra("isUpdate", isUpdate);
		intent.setClass(activity, FeedbackAppraiseSecondActivity.class);
		// The caller's onActivityResult must match request code 4113 to read what this screen
		// returns.
		activity.startActivityForResult(intent, 4113);
	}

	public void initViews() {
		if (this.getIntent() != null && this.getIntent().getExtras() != null) {
			choices = (ArrayList<UserType>) this.getIntent().getExtras().getSerializable("indexChoices");
			rosterId = this.getIntent().getExtras().getString("rosterId");
			position = this.getIntent().getExtras().getInt("position");
			isUpdate = this.getIntent().getExtras().getBoolean("isUpdate");
			indices = (ArrayList<FeedBackIndex>) this.getIntent().getExtras().getSerializable("feedBackIndices");
			// Every index gets index_leaf set to the string "true" before the adapter is built, so
			// the adapter receives them all marked that way.
			if (indices != null && indices.size() > 0) {
				for (int i = 0; i < indices.size(); i++) {
					indices.get(i).index_leaf = "true";
				}
			}
		}
		bottomLayout = new FeedbackAppraiseBottomLayout(mActivity);
		recyclerView = (SwipeRecyclerView) findViewById(R.id.fb_appraise_second_fragment_SwipeRecyclerView);
		// The adapter gets the indices list as read from the intent, which is null if that extra
		// was absent.
		adapter = new FeedBackIndexAdapter(this, null, indices, choices, isUpdate);
		recyclerView.setAdapter(adapter);
		findViewById(R.id.title_left_arrow).setOnClickListener(new SecondActivityCloseListener(this));
		if (isUpdate) {
			findViewById(R.id.complete_btn).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.complete_btn).setVisibility(View.INVISIBLE);
		}
		findViewById(R.id.complete_btn).setOnClickListener(new com.bririvia.organization.feedback.activity.SecondActivitySubmitListener(this));

	}

	/**
	 * Returns the indices held by the adapter, with the results checked through its radio buttons.
	 */
	public ArrayList<FeedBackIndex> getIndices() {
		// adapter is set only in initViews, which onCreate runs, so this must not be called before
		// onCreate.
		return adapter.getIndexList();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fb_appraise_second_fragment);
		initViews();
	}
}
