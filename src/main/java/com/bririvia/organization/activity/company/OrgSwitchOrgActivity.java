/*
 * Screen for switching organisation: it sets up a swipe recycler list backed by a list that starts
 * empty and wires the back and choose buttons. Both buttons close the screen without setting a
 * result.
 */
package com.bririvia.organization.activity.company;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bririvia.wutopon.Activity.BaseActivity;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.recyclerView.SwipeRecyclerView;

import java.util.ArrayList;

public class OrgSwitchOrgActivity extends BaseActivity {

	private SwipeRecyclerView recyclerView;
	private ArrayList<Object> orgs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before initView because the adapter built there receives this list.
		orgs = new ArrayList<Object>();
		initView();
	}

	private void initView() {
		setContentView(R.layout.org_switch_org_layout);
		findViewById(R.id.title_left_arrow).setOnClickListener(
				new SwitchBackClickListener(this));
		findViewById(R.id.choise_org_btn).setOnClickListener(
				new SwitchChoiceClickListener(this));
		recyclerView = (SwipeRecyclerView) findViewById(R.id.org_switch_org_SwipeRecyclerView);
		// No header or footer view is passed.
		recyclerView.setAdapter(new OrgSwitchAdapter(this, R.layout.org_switch_org_list_item, orgs, null, null));
	}

	public static void start(Context context) {
		Intent intent=new Intent();
		intent.setClass(context, OrgSwitchOrgActivity.class);
		context.startActivity(intent);
	}

}
