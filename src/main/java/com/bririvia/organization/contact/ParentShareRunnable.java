/*
 * Run by the roster fragment's empty-state button to open the share page that invites parents. It
 * builds the viewed page URL from user id, institution id and "parent", a separate share URL, a
 * title and a text containing the organization name, then starts H5Activity with sharing enabled.
 */
package com.bririvia.organization.contact;

import android.text.TextUtils;

import com.bririvia.Model.UserBean;
import com.bririvia.Model.UserInfo;
import com.bririvia.wutopon.Activity.H5Activity;
import com.bririvia.wutopon.parent.R;

class ParentShareRunnable implements Runnable
{
	final RosterFragment fragment;

	ParentShareRunnable(RosterFragment rosterFragment)
	{
		this.fragment = rosterFragment;
	}

	@Override
	public void run()
	{
		// Expects both user singletons to exist, because their fields are read directly.
		UserInfo userInfo = UserInfo.getInstance(fragment.getActivity());
		UserBean userBean = UserBean.getInstance(fragment.getActivity());
		// Fragment.getString needs the fragment to be attached, so this must run while
		// RosterFragment is on screen.
		String sharePageTitle = fragment.getString(R.string.share_page_title_str);
		String url = String.format(fragment.getString(R.string.contact_share_url_str), userInfo.user_id,
				userBean.institution_id, "parent");
		String shareUrl = String.format(fragment.getString(R.string.contact_parent_share_url_str), userInfo.user_id,
				userBean.institution_id);
		String shareTitle = fragment.getString(R.string.send_parent_share_title_str);
		// When institution info or its name is missing, the content placeholder is filled with an
		// empty string.
		String orgName = "";
		if (userInfo.instition_info != null && !TextUtils.isEmpty(userInfo.instition_info.org_name))
		{
			orgName = userInfo.instition_info.org_name;
		}
		String shareContent = String.format(fragment.getString(R.string.send_parent_share_content_str), orgName);
		H5Activity.startWithShare(fragment.getActivity(), sharePageTitle, url,
				shareUrl, shareTitle, shareContent, true);
	}
}
