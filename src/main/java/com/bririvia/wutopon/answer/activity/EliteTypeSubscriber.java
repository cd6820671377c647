/*
 * Receives a CommonInfo from an RxJava stream and turns its elite_grade and elite_type entries
 * into tag lists for AnswerRequestAddActivity. Each type_name's type_id is recorded in the
 * activity's static gradeMap and courseMap. onNext does the filling, and progress is hidden on
 * completion or on error.
 */
package com.bririvia.wutopon.answer.activity;

import com.bririvia.Model.CommonInfo;

import java.util.ArrayList;

import rx.Subscriber;

class EliteTypeSubscriber extends Subscriber<CommonInfo> {

    final AnswerRequestAddActivity activity;

    EliteTypeSubscriber(AnswerRequestAddActivity activity) {
        this.activity = activity;
    }

    public void fillEliteTypes(CommonInfo info) {
        // Nothing is set when info or elite_grade is null or empty, so the tags stay as they were.
        if (info != null && info.elite_grade != null && info.elite_grade.size() > 0) {
            ArrayList<String> grades = new ArrayList<String>(info.elite_grade.size());
            for (int i = 0; i < info.elite_grade.size(); i++) {
                grades.add(info.elite_grade.get(i).type_name);
                // A repeated type_name keeps the last type_id in the map but still appears twice
                // in the tag list.
                AnswerRequestAddActivity.gradeMap.put(info.elite_grade.get(i).type_name, info.elite_grade.get(i).type_id);
            }
            AnswerRequestAddActivity.setGradeTagsFrom(activity, grades);

            ArrayList<String> courses = new ArrayList<String>(info.elite_type.size());
            for (int i = 0; i < info.elite_type.size(); i++) {
                courses.add(info.elite_type.get(i).type_name);
                AnswerRequestAddActivity.courseMap.put(info.elite_type.get(i).type_name, info.elite_type.get(i).type_id);
            }
            activity.setCourseTags(courses);
        }
    }

    @Override
    public void onCompleted() {
        activity.hideProgress();
    }

    @Override
    public void onError(Throwable e) {
        activity.hideProgress();
    }

    @Override
    public void onNext(CommonInfo info) {
        fillEliteTypes(info);
    }
}
