/*
 * Recomputes the choice screen's candidateRosters from unselectedRosters by applying up to three
 * filters in turn: year, grade name and type name, each skipped when blank. When done it emits one
 * empty string, which only signals that the list changed, and it does not call onCompleted. It
 * reads and writes the activity's lists directly.
 */
package com.bririvia.organization.feedback.activity;

import android.text.TextUtils;

import com.android.appcommonlib.util.log.Logger;
import com.bririvia.Model.Roster;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

class RosterFilterOnSubscribe implements Observable.OnSubscribe<String> {

    final FeedbackChoiceAcitivy activity;
    final String year;
    final String gradeName;
    final String typeName;

    RosterFilterOnSubscribe(FeedbackChoiceAcitivy activity, String year, String gradeName, String typeName) {
        this.activity = activity;
        this.year = year;
        this.gradeName = gradeName;
        this.typeName = typeName;
    }

    @Override
    public void call(Subscriber subscriber) {
        filterRosters(subscriber);
    }

    public void filterRosters(Subscriber<? super String> subscriber) {
        // Cleared first so that each run starts fresh instead of adding to the last result.
        activity.candidateRosters.clear();
        int i = 0;
        if (!TextUtils.isEmpty(year)) {
            for (i = 0; i < activity.unselectedRosters.size(); i++) {
                Roster data = activity.unselectedRosters.get(i);
                Logger.debug("flagName:==" + i);
                // Years match by substring, so a filter of "2019" keeps a roster whose year is
                // "2018-2019"; rosters with a null year are dropped.
                if (data.year != null && data.year.contains(year)) {
                    activity.candidateRosters.add(data);
                }
            }
        } else {
            // Without a year filter, every unselected roster becomes a candidate.
            activity.candidateRosters.addAll(activity.unselectedRosters);
        }
        Logger.debug("flagName", "选择之后的列表：" + activity.candidateRosters.size() + " flagName=" + year);

        // The later filters remove non-matching rosters instead of rebuilding the list, and they
        // are skipped once it is empty.
        if (!TextUtils.isEmpty(gradeName) && activity.candidateRosters.size() > 0) {
            List<Roster> filterRosters = new ArrayList<>();
            for (i = 0; i < activity.candidateRosters.size(); i++) {
                Logger.debug("className:==" + i);
                Roster data = activity.candidateRosters.get(i);
                if (!data.hasGradeName(gradeName)) {
                    filterRosters.add(data);
                }
            }
            // removeAll matches by equals, so every entry equal to a rejected roster is removed,
            // duplicates included.
            activity.candidateRosters.removeAll(filterRosters);
        }
        Logger.debug("className", "选择之后的列表：" + activity.candidateRosters.size() + " className=" + gradeName);


        // Example: of 10 year matches, 6 have the grade and 2 of those have the type, so 2
        // candidates remain.
        if (!TextUtils.isEmpty(typeName) && activity.candidateRosters.size() > 0) {
            List<Roster> filterRosters = new ArrayList<>();
            for (i = 0; i < activity.candidateRosters.size(); i++) {
                Logger.debug("typeName:==" + i);
                Roster data = activity.candidateRosters.get(i);
                if (!data.hasTgZtName(typeName)) {
                    filterRosters.add(data);
                }
            }
            activity.candidateRosters.removeAll(filterRosters);
        }
        Logger.debug("typeName", "选择之后的列表：" + activity.candidateRosters.size() + " typeName=" + typeName);
        subscriber.onNext("");
    }
}
