/*
 * Handles a next-page course response for SchoolMainActivity. A non-empty result is appended to
 * courseList and advances page. The adapter is then notified and the top refresh indicator hidden;
 * an error also hides the indicator.
 */
package com.bririvia.wutopon.Activity;

import com.bririvia.Model.CourseList;

import rx.Subscriber;

class CourseLoadMoreSubscriber extends Subscriber {
    final SchoolMainActivity schoolActivity;

    CourseLoadMoreSubscriber(SchoolMainActivity schoolActivity) {
        this.schoolActivity = schoolActivity;
    }


    public void appendCourses(CourseList result) {
        if (null != result && null != result.courseInfos && result.courseInfos.size() > 0) {
            // page only advances when rows arrive, so an empty response leaves the same page to be
            // requested next time; e.g. after page 2 loads, page becomes 3.
            schoolActivity.page++;
            schoolActivity.courseList.addAll(result.courseInfos);
        }
        if(null!=schoolActivity.adapter){
            schoolActivity.adapter.notifyDataSetChanged();
        }
        schoolActivity.swipeRecyclerView.hideTopRefresh();
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        schoolActivity.swipeRecyclerView.hideTopRefresh();
    }

    @Override
    public void onNext(Object o) {
        appendCourses((CourseList) o);
    }
}
