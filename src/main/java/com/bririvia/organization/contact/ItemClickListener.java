/*
 * Maps a tapped tile to its action using the drawable id that AppAdapter.getView stored as the
 * view's tag. Most tiles start another screen with the view's context. The two call tiles, the two
 * invite tiles and the quick-feedback tile call into the holder instead, which reads user data and
 * sends requests.
 */
package com.bririvia.organization.contact;

import android.view.View;

import com.bririvia.organization.activity.ApplyManageActivity;
import com.bririvia.organization.activity.roll.OrgRollBookActivity;
import com.bririvia.organization.activity.roster.OrgRosterActivity;
import com.bririvia.organization.feedback.activity.FeedbackMgrActivity;
import com.bririvia.organization.overduecost.activity.OverdueActivity;
import com.bririvia.organization.statisticalForm.main.StatisticalFormActivity;
import com.bririvia.wutopon.Activity.SchoolMainActivity;
import com.bririvia.wutopon.BaseInfo;
import com.bririvia.wutopon.answer.activity.AnswerMainActivity;
import com.bririvia.wutopon.friendgroup.activity.FriendGroupActivity;
import com.bririvia.wutopon.parent.R;

class ItemClickListener implements View.OnClickListener
{
	final AppFragment.AppAdapter.AppViewHolder holder;
	/**
	 * The holder's enclosing adapter, kept to reach its activity for string lookups.
	 */
	final AppFragment.AppAdapter adapter;

	ItemClickListener(AppFragment.AppAdapter.AppViewHolder appViewHolder, AppFragment.AppAdapter appAdapter)
	{
		this.holder = appViewHolder;
		this.adapter = appAdapter;
	}

	@Override
	public void onClick(View view)
	{
		Object tag = view.getTag();
		// A view with no Integer tag, such as a row not yet bound, is ignored.
		if (tag != null && (tag instanceof Integer))
		{
			// Dispatch depends on resource id equality alone, so the order of the branches below
			// does not matter as long as the ids differ.
			final int resId = (int) tag;
			if (resId == R.drawable.yy_icon_hmc)//花名册
			{
				OrgRosterActivity.start(view.getContext());
			}
			else if (resId == R.drawable.yy_icon_dmgl)
			{
				OrgRollBookActivity.start(view.getContext());
			}
			else if (resId == R.drawable.yy_icon_hdq)
			{
				FriendGroupActivity.start(view.getContext());
			}
			else if (resId == R.drawable.org_yy_photos)
			{
				// the photos entry has no action
			}
			else if (resId == R.drawable.yy_icon_jrgc)
			{
				ApplyManageActivity.launch(view.getContext(), false);
			}
			else if (resId == R.drawable.yy_icon_carext)
			{
				SchoolMainActivity.start(view.getContext());
			}
			else if (resId == R.drawable.yy_icon_tjbb)
			{
				StatisticalFormActivity.launch(view.getContext());
			}
			else if (resId == R.drawable.yy_icon_daytdm)
			{
				// Both call tiles send the current date as the title and their own tile label as
				// the content, so the two calls differ only in content.
				holder.sendQuickFeedback(BaseInfo.getCurrentDate(), adapter.activity.getString(R.string.org_tab_app_wu_dm));
			}
			else if (resId == R.drawable.yy_icon_wtdm)
			{
				holder.sendQuickFeedback(BaseInfo.getCurrentDate(), adapter.activity.getString(R.string.org_tab_app_wan_dm));
			}
			else if (resId == R.drawable.yy_icon_yqts)
			{
				// The invite tiles open share pages, or show a toast when user data is missing.
				holder.shareTeacherPage();
			}
			else if (resId == R.drawable.yy_icon_yqjz)
			{
				holder.shareParentPage();
			}
			else if (resId == R.drawable.yy_icon_jfdj)
			{
				OverdueActivity.start(view.getContext());
			}
			else if (resId == R.drawable.yy_icon_xwgc)
			{
				FeedbackMgrActivity.start(view.getContext());
			}
			else if (resId == R.drawable.yy_icon_dtgc)
			{
				AnswerMainActivity.start(view.getContext());
			}
			else if (resId == R.drawable.yy_icon_quickfk)
			{
				// Only sends the create request; the appraise screen opens later, from
				// FeedbackDetailCallback, and only on success.
				holder.createFeedback();
			}
		}
	}
}
