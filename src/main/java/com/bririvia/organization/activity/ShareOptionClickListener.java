/*
 * Handles the share-choice dialog on ApplyManageActivity. Item 0 builds a teacher invite and item
 * 1 builds a parent invite; other indexes do nothing. Both branches read the cached UserInfo and
 * UserBean, fill the QR and contact URL templates with the user id and institution id, and open
 * H5Activity with a share title and content. If either cached object is missing, a toast is shown
 * instead.
 */
package com.bririvia.organization.activity;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.android.appcommonlib.util.ToastUtil;
import com.bririvia.Model.UserBean;
import com.bririvia.Model.UserInfo;
import com.bririvia.wutopon.Activity.H5Activity;
import com.bririvia.wutopon.parent.R;

class ShareOptionClickListener implements DialogInterface.OnClickListener {
    final ApplyManageActivity activity;

    ShareOptionClickListener(ApplyManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (i == 0) {
            UserInfo userInfo = UserInfo.getInstance(activity);
            UserBean userBean = UserBean.getInstance(activity);
            if (userInfo == null || userBean == null) {
                ToastUtil.showText(activity, activity.getString(R.string.user_info_exception_str));
            } else {
                // The institution id comes from UserBean, while the user id and organization name
                // come from UserInfo.
                int orgId = userBean.institution_id;
                String title = activity.getString(R.string.share_page_title_str);
                // The QR template takes a third argument, the role string, here "teacher". The
                // contact template takes only the user id and institution id.
                String qrUrl = String.format(activity.getString(R.string.contact_share_url_str), userInfo.user_id, orgId, "teacher");
                String contactUrl = String.format(activity.getString(R.string.contact_teacher_share_url_str), userInfo.user_id, orgId);
                String shareTitle = activity.getString(R.string.send_teacher_share_title_str);
                // A missing instition_info or an empty org_name gives "", so the content template
                // never receives null.
                String orgName = userInfo.instition_info == null ?
                        "" : (TextUtils.isEmpty(userInfo.instition_info.org_name) ? "" : userInfo.instition_info.org_name);
                String shareContent = String.format(activity.getString(R.string.send_teacher_share_content_str), orgName);
                H5Activity.startWithShare(activity, title, qrUrl, contactUrl, shareTitle, shareContent, true);
            }
        } else if (i == 1) {
            UserInfo userInfo = UserInfo.getInstance(activity);
            UserBean userBean = UserBean.getInstance(activity);
            if (userInfo == null || userBean == null) {
                ToastUtil.showText(activity, activity.getString(R.string.user_info_exception_str));
            } else {
                int orgId = userBean.institution_id;
                String title = activity.getString(R.string.share_page_title_str);
                // Same QR template as the teacher branch, with role "parent".
                String qrUrl = String.format(activity.getString(R.string.contact_share_url_str), userInfo.user_id, orgId, "parent");
                // The parent contact, title and content strings replace the teacher ones; the
                // lookups and formatting are otherwise identical.
                String contactUrl = String.format(activity.getString(R.string.contact_parent_share_url_str), userInfo.user_id, orgId);
                String shareTitle = activity.getString(R.string.send_parent_share_title_str);
                String orgName = userInfo.instition_info == null ?
                        "" : (TextUtils.isEmpty(userInfo.instition_info.org_name) ? "" : userInfo.instition_info.org_name);
                String shareContent = String.format(activity.getString(R.string.send_parent_share_content_str), orgName);
                H5Activity.startWithShare(activity, title, qrUrl, contactUrl, shareTitle, shareContent, true);
            }
        }
    }
}
