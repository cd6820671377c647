/*
 * Routes a tap on a roll-call row: a CallInfo with call_status true opens OrgRollStartActivity,
 * and false opens OrgRollDetailsActivity. Both are started from the tapped view's context and
 * receive the same CallInfo.
 */
package com.bririvia.organization.adapter;

import android.view.View;

import com.bririvia.Model.CallInfo;
import com.bririvia.organization.activity.roll.OrgRollDetailsActivity;
import com.bririvia.organization.activity.roll.OrgRollStartActivity;

class RollBookItemClickListener implements View.OnClickListener {

    final RollBookAdapter adapter;
    final CallInfo info;

    RollBookItemClickListener(RollBookAdapter adapter, CallInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        if (info.call_status) {
            //进行中
            OrgRollStartActivity.start(v.getContext(), info);
        } else {
            //已完成
            OrgRollDetailsActivity.start(v.getContext(), info);
        }
    }
}
