/*
 * Opens OrgUserInfoActivity for a colleague's UserInfo with hasParent=false and request code
 * 0x1001. ParentUserInfoClickListener does the same with hasParent=true and 0x1002, so results
 * arriving through onActivityResult carry distinct codes.
 */
package com.bririvia.organization.adapter;

import android.content.Intent;
import android.view.View;

import com.bririvia.Model.UserInfo;
import com.bririvia.organization.activity.OrgUserInfoActivity;

class UserInfoClickListener implements View.OnClickListener {

    final ColleagueAdapter holder;
    final UserInfo userInfo;

    UserInfoClickListener(ColleagueAdapter holder, UserInfo userInfo) {
        this.holder = holder;
        this.userInfo = userInfo;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.activity, OrgUserInfoActivity.class);
        intent.putExtra("userInfo", userInfo);
        intent.putExtra("hasParent", false);
        holder.activity.startActivityForResult(intent, 0x1001);
    }
}
