/*
 * Turns the option data for OrgRosterAddActivity into label arrays for the child layout's grade
 * and year pickers and for the activity's user types. onNext casts the item to CommonInfo.
 * showOptions fills each group only when its list is non-null and non-empty, and errors are
 * ignored.
 */
package com.bririvia.organization.activity.roster;

import com.bririvia.Model.CommonInfo;
import com.bririvia.Model.SessionInfo;
import com.bririvia.wutopon.parent.R;

import rx.Subscriber;

/**
 * 基本设置观察着
 */

class RosterAddOptionsSubscriber extends Subscriber {

    final OrgRosterAddActivity activity;

    RosterAddOptionsSubscriber(OrgRosterAddActivity activity){
        this.activity=activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(Object o) {
        showOptions((CommonInfo) o);
    }

    public void showOptions(CommonInfo commonInfo){
        if(commonInfo!=null){
            if(commonInfo.grade!=null&&commonInfo.grade.size()>0){
                // One extra slot holds the default class label after the grades, so two grades
                // give the array [grade0, grade1, default].
                String[] grades=new String[commonInfo.grade.size()+1];
                for(int i=0;i<commonInfo.grade.size();i++){
                    grades[i]=commonInfo.grade.get(i).grade;
                }
                grades[commonInfo.grade.size()]=activity.getString(R.string.roster_default_class_str);
                activity.childLayout.initGradeDialogs(grades);
            }
            if(commonInfo.session!=null&&commonInfo.session.size()>0){
                String[] years=new String[commonInfo.session.size()];
                for(int i=0;i<commonInfo.session.size();i++){
                    SessionInfo sessionInfo=commonInfo.session.get(i);
                    // Each year label is year followed by grade in brackets, so year Y with grade
                    // G reads "Y(G)". The session list is passed along in the same order so an
                    // index in years matches its SessionInfo.
                    years[i]=sessionInfo.year+"("+sessionInfo.grade+")";
                }
                activity.childLayout.initYearDialogs(commonInfo.session,years);
            }
            if(commonInfo.userType!=null&&commonInfo.userType.size()>0){
                activity.userTypes=new String[commonInfo.userType.size()];
                for(int i=0;i<commonInfo.userType.size();i++){
                    activity.userTypes[i]= commonInfo.userType.get(i).type_name;
                }
                // commonInfo is stored only when user types exist. With a null or empty userType
                // list the activity keeps its earlier commonInfo and userTypes.
                activity.commonInfo=commonInfo;
            }
        }

    }
}
