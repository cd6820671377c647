/*
 * Receives the result of the duplicate-child check and chooses the next step. On a match it shows
 * a dialog whose add and look buttons are wired to ApplyAddListener and ApplyLookListener, which
 * reach the adapter, presenter and roster through clickListener. With no match, or on an error, it
 * opens the audit screen directly in add mode. Every path hides the progress indicator that
 * ApplyClickListener showed.
 */
package com.bririvia.organization.adapter;

import android.app.Dialog;
import android.text.TextUtils;

import com.android.appcommonlib.util.log.Logger;
import com.bririvia.Model.Roster;
import com.bririvia.Model.RosterList;
import com.bririvia.Model.UserInfo;
import com.bririvia.organization.activity.roster.OrgRosterAddActivity;
import com.bririvia.wutopon.dialog.DialogUtils;
import com.bririvia.wutopon.parent.R;

import rx.Subscriber;

class ApplyRosterSubscriber extends Subscriber {
    final UserInfo info;
    final ApplyClickListener clickListener;
    ApplyRosterSubscriber(ApplyClickListener clickListener,UserInfo info){
        this.clickListener=clickListener;
        this.info=info;
    }
    @Override
    public void onCompleted() {

    }

    /**
     * A failed check takes the same steps as an empty result: hide the progress indicator, select
     * the row, move id into apply_id, and open the audit screen in add mode.
     */
    @Override
    public void onError(Throwable e) {
        clickListener.adapter.activity.hideProgress();
        Logger.log("roster.id=="+clickListener.roster.id);
        if (clickListener.roster.id!=null){
            clickListener.roster.apply_id=clickListener.roster.id;
            clickListener.roster.id=null;
        }
        clickListener.adapter.presenter.setSelectedPosition(clickListener.position);
        OrgRosterAddActivity.startAudit(clickListener.adapter.activity,clickListener.roster,true);

    }

    @Override
    public void onNext(Object o) {
        // onNext expects the service to emit a RosterList.
        onRostersLoaded((RosterList)o);
    }
    public void onRostersLoaded(RosterList rosters) {
        clickListener.adapter.activity.hideProgress();
        // A null RosterList, a null list or an empty list all count as no existing child.
        if (rosters!=null&&rosters.rosters!=null&&rosters.rosters.size()>0){
            // Only the first match is shown and passed to the look button.
            Roster roster = rosters.rosters.get(0);
            ApplyAddListener addListener=new ApplyAddListener(this);

            ApplyLookListener lookListener=new ApplyLookListener(this,roster);
            // The label after the child's name comes from tg_zt. Exactly "ZT" picks
            // org_roster_zt_str; any other value, empty included, picks org_roster_lx_str. A null
            // info leaves the leading name empty.
            String msg = (info!=null?info.user_name:"")+"已经存在如下小孩信息\n"+
                    clickListener.roster.user_name+"("+(!TextUtils.isEmpty(roster.tg_zt)&&roster.tg_zt.equals("ZT")?clickListener.adapter.activity.getString(R.string.org_roster_zt_str):clickListener.adapter.activity.getString(R.string.org_roster_lx_str))+")\n"+
                    "是否确认加入新的孩子信息！";
            // The dialog's add button repeats the steps of the no-match branch below; its look
            // button opens the found roster instead.
            Dialog dialog= DialogUtils.createMessageDialog(clickListener.adapter.activity, "",msg
                    , clickListener.adapter.activity.getString(R.string.org_apply_add_str), addListener, clickListener.adapter.activity.getString(R.string.org_apply_look_str), lookListener, null, true);
            dialog.show();
        }else{
           clickListener. adapter.presenter.setSelectedPosition(clickListener.position);
            if (clickListener.roster.id!=null){
                clickListener.roster.apply_id=clickListener.roster.id;
                clickListener.roster.id=null;
            }
            OrgRosterAddActivity.startAudit(clickListener.adapter.activity,clickListener.roster,true);
        }

    }
}
