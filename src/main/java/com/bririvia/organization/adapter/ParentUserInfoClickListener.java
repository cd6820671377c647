package com.bririvia.organization.adapter;

import android.content.Intent;
import android.view.View;

import com.bririvia.Model.UserInfo;
import com.bririvia.organization.activity.OrgUserInfoActivity;

/**
 * Same as UserInfoClickListener but passes hasParent true and request code 0x1002, so results can
 * be routed per variant.
 */
class ParentUserInfoClickListener implements View.OnClickListener {

    final ColleagueAdapter holder;
    final UserInfo userInfo;

    ParentUserInfoClickListener(ColleagueAdapter holder, UserInfo userInfo) {
        this.holder = holder;
        this.userInfo = userInfo;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.activity, OrgUserInfoActivity.class);
        intent.putExtra("userInfo", userInfo);
        intent.putExtra("hasParent", true);
        holder.activity.startActivityForResult(intent, 0x1002);
    }
}
