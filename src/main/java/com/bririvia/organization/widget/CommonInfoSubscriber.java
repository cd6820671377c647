/*
 * Rx subscriber that turns a CommonInfo result into the two filter dialogs of OrgFlagSwitchLayout:
 * sessions feed the team dialog and grades feed the class dialog. Each list is appended to the
 * layout's shared years or classList, and its names get an all entry in front, so dialog index i
 * maps to list entry i - 1.
 */
package com.bririvia.organization.widget;

import com.bririvia.Model.CommonInfo;
import com.bririvia.wutopon.parent.R;

import rx.Subscriber;

class CommonInfoSubscriber extends Subscriber {
    final OrgFlagSwitchLayout layout ;
    CommonInfoSubscriber(OrgFlagSwitchLayout layout) {
        this.layout = layout;
    }

    public void showCommonInfo(CommonInfo commonInfo) {

        // A null or empty session list skips the team dialog, but the grade part below still runs
        // on its own.
        if (commonInfo != null && commonInfo.session != null && commonInfo.session.size() > 0) {
            String[] sessionNames;
            // The array has one extra slot for the all entry. For example, 3 sessions give 4
            // names, and names[2] comes from session 1.
            sessionNames = new String[commonInfo.session.size() + 1];
            //第一项是全部
            sessionNames[0] = layout.getResources().getString(R.string.org_all_flag_str);
            layout.years.addAll(commonInfo.session);

            for (int i = 0; i < commonInfo.session.size(); i++) {
                //从第二项开始，session里的内容
                sessionNames[i + 1] = commonInfo.session.get(i).grade;
            }
            layout.initTeamListDialog(sessionNames);
        }
        if (commonInfo != null && commonInfo.grade != null && commonInfo.grade.size() > 0) {
            layout.classList.addAll(commonInfo.grade);
            String[] gradeNames = new String[commonInfo.grade.size() + 1];
            gradeNames[0] = layout.getResources().getString(R.string.org_all_tag_str);

            for (int i = 0; i < commonInfo.grade.size(); i++) {
                gradeNames[i + 1] = commonInfo.grade.get(i).grade;
            }
            layout.initClassListDialog(gradeNames);
        }
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(Object o) {
        showCommonInfo((CommonInfo)o);
    }
}
