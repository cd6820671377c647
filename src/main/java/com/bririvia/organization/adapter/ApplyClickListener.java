/*
 * Starts the duplicate-child check when an application's accept button is pressed. It picks the
 * roster's first parent and shows a progress indicator. It then asks ChildCheckService whether the
 * institution already has a child with this name, and ApplyRosterSubscriber decides from the reply
 * which screen or dialog comes next.
 */
package com.bririvia.organization.adapter;

import android.view.View;

import com.bririvia.Model.Roster;
import com.bririvia.Model.UserBean;
import com.bririvia.Model.UserInfo;
import com.bririvia.roster.ChildCheckService;
import com.bririvia.roster.ChildCheckServiceImpl;

class ApplyClickListener implements View.OnClickListener {
    final ApplyStudentAdapter adapter;
    final Roster roster;
    final int position;
    ApplyClickListener(ApplyStudentAdapter adapter,Roster roster,int position){
        this.adapter=adapter;
        this.roster=roster;
        this.position=position;
    }
    @Override
    public void onClick(View v) {
        ChildCheckService childCheckService=new ChildCheckServiceImpl();
        UserBean userBean=UserBean.getInstance(adapter.activity);

        UserInfo userInfo=null;
        // The first parent stands for the applicant; with no parent list, or an empty one,
        // userInfo stays null.
        if (roster.parent!=null&&roster.parent.size()>0){
            userInfo=roster.parent.get(0);
        }
        // The subscriber keeps this listener so that its callbacks can reach the adapter, the
        // roster and the row position.
        ApplyRosterSubscriber subscriber = new ApplyRosterSubscriber(this,userInfo);
        adapter.activity.showProgress();
        // Without a parent, the string "0" is sent as the user id.
        childCheckService.childIsHave(userInfo!=null?userInfo.user_id+"":"0",userBean.institution_id+"",roster.user_name,subscriber);
    }
}
