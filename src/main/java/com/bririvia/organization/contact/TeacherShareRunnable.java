/*
 * Run by TeacherApplyFragment's empty-state button. It builds the viewed page URL from user id,
 * institution id and "teacher", a separate share URL, a title and a text containing the
 * organization name, then starts H5Activity with sharing enabled.
 */
package com.bririvia.organization.contact;

import android.text.TextUtils;

import com.bririvia.Model.UserBean;
import com.bririvia.Model.UserInfo;
import com.bririvia.wutopon.Activity.H5Activity;
import com.bririvia.wutopon.parent.R;

/**
 * Opens the share page for inviting teachers; it opens nothing when the user singletons are
 * not available.
 */
class TeacherShareRunnable implements Runnable
{
	final TeacherApplyFragment fragment;

	TeacherShareRunnable(TeacherApplyFragment teacherApplyFragment)
	{
		this.fragment = teacherApplyFragment;
	}

	@Override
	public void run()
	{
		// Despite its name, contactEntity is the current user's UserInfo.
		final UserInfo contactEntity = UserInfo.getInstance(fragment.getActivity());
		UserBean userBean = UserBean.getInstance(fragment.getActivity());
		if (contactEntity == null || userBean == null)
		{
			return;
		}
		// Fragment.getString needs the fragment to be attached.
		String sharePageTitle = fragment.getString(R.string.share_page_title_str);
		String url = String.format(fragment.getString(R.string.contact_share_url_str), contactEntity.user_id,
				userBean.institution_id, "teacher");
		// The share URL template takes only user id and institution id, unlike the viewed page
		// URL, which also takes the role string.
		String shareUrl = String.format(fragment.getString(R.string.contact_teacher_share_url_str), contactEntity.user_id,
				userBean.institution_id);
		String shareTitle = fragment.getString(R.string.send_teacher_share_title_str);
		// An empty string is used when institution info or its name is missing.
		String orgName = "";
		if (contactEntity.instition_info != null && !TextUtils.isEmpty(contactEntity.instition_info.org_name))
		{
			orgName = contactEntity.instition_info.org_name;
		}
		String shareContent = String.format(fragment.getString(R.string.send_teacher_share_content_str), orgName);
		H5Activity.startWithShare(fragment.getActivity(), sharePageTitle, url,
				shareUrl, shareTitle, shareContent, true);
	}
}
