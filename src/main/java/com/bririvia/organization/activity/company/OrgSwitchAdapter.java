/*
 * Recycler adapter for the organisation switch list, built on the given row layout plus optional
 * header and footer views.
 */
package com.bririvia.organization.activity.company;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.recyclerView.QuickRecyclerAdapter;
import com.bririvia.wutopon.widget.recyclerView.ViewHolder;

import java.util.List;

class OrgSwitchAdapter extends QuickRecyclerAdapter<Object> {
	final OrgSwitchOrgActivity activity;
	OrgSwitchAdapter(
			OrgSwitchOrgActivity activity, 
			int layoutId,
			List<Object> t, 
			View additionalHeaderView,
			View additionalFooterView) {
		super(layoutId, t, additionalHeaderView, additionalFooterView);
		this.activity=activity;
	}
	@Override
	protected void getView(final ViewHolder holder, final int position,
			final Object item) {
		// Each row's checkbox and label are fetched through the holder; neither the item nor the
		// position is read in this method.
		holder.obtainView(R.id.org_switch_org_choice_cb, CheckBox.class);
		holder.obtainView(R.id.org_switch_org_choice_tv, TextView.class);
	}

}
