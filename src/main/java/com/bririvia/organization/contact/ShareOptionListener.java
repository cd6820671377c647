/*
 * Handles the invite dialog opened from ContactFragment. Choice 0 invites a teacher and choice 1
 * invites a parent; each opens H5Activity with a page title, a share link, a web page address and
 * share text. Any other choice, such as cancel at position 2, does nothing.
 */
package com.bririvia.organization.contact;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.android.appcommonlib.util.ToastUtil;
import com.bririvia.Model.UserBean;
import com.bririvia.Model.UserInfo;
import com.bririvia.wutopon.Activity.H5Activity;
import com.bririvia.wutopon.parent.R;

/******************分享老师、家长************************/
class ShareOptionListener implements DialogInterface.OnClickListener {
    final ContactFragment contactFragment;
    ShareOptionListener(ContactFragment fragment){
        contactFragment = fragment;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The teacher branch passes teacherShareTag, and the parent branch passes the literal
        // "parent", as the third argument of the same share link format.
        String webUrl, title, shareUrl, shareTitle, shareContent, teacherShareTag = "teacher";
        if (which == 0) {// 邀请老师
            UserInfo userInfo = UserInfo.getInstance(contactFragment.getActivity());
            UserBean userBean = UserBean.getInstance(contactFragment.getActivity());
            // Both cached user objects are needed for the ids in the links. If either is missing,
            // a toast reports a user info problem instead of opening the page.
            if (userInfo != null && userBean != null) {
                title = contactFragment.getString(R.string.share_page_title_str);
                // The share link takes user_id, institution_id and the role tag in that order,
                // while the web page address below takes only the two ids.
                shareUrl = String.format(contactFragment.getString(R.string.contact_share_url_str), userInfo.user_id, userBean.institution_id, teacherShareTag); // 分享链接
                webUrl = String.format(contactFragment.getString(R.string.contact_teacher_share_url_str), userInfo.user_id, userBean.institution_id);
                shareTitle = contactFragment.getString(R.string.send_teacher_share_title_str);  // 分享App标题
                // The organization name fills the share text when the institution info and its
                // name are present; otherwise an empty string takes its place.
                shareContent = String.format(contactFragment.getString(R.string.send_teacher_share_content_str),(userInfo.instition_info != null && !TextUtils.isEmpty(userInfo.instition_info.org_name)) ? userInfo.instition_info.org_name : ""); // 分享App内容
                H5Activity.startWithShare(contactFragment.getActivity(), title, shareUrl, webUrl, shareTitle, shareContent, true);
            } else {
                ToastUtil.show(contactFragment.getActivity(), contactFragment.getString(R.string.user_info_exception_str));
            }
        } else if (which == 1) {// 邀请家长
            UserInfo userInfo = UserInfo.getInstance(contactFragment.getActivity());
            UserBean userBean = UserBean.getInstance(contactFragment.getActivity());
            // Follows the same steps as the teacher branch, using the parent link, title and text
            // resources.
            if (userInfo != null && userBean != null) {
                title = contactFragment.getString(R.string.share_page_title_str);
                shareUrl = String.format(contactFragment.getString(R.string.contact_share_url_str), userInfo.user_id, userBean.institution_id, "parent"); // 分享链接
                webUrl = String.format(contactFragment.getString(R.string.contact_parent_share_url_str), userInfo.user_id, userBean.institution_id);
                shareTitle = contactFragment.getString(R.string.send_parent_share_title_str);  // 分享App标题
                shareContent = String.format(contactFragment.getString(R.string.send_parent_share_content_str),(userInfo.instition_info != null && !TextUtils.isEmpty(userInfo.instition_info.org_name)) ? userInfo.instition_info.org_name : ""); // 分享App内容
                H5Activity.startWithShare(contactFragment.getActivity(), title, shareUrl, webUrl, shareTitle, shareContent, true);
            } else {
                ToastUtil.show(contactFragment.getActivity(), contactFragment.getString(R.string.user_info_exception_str));
            }
        }
    }
}
