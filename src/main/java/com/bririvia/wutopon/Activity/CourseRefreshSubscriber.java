/*
 * Handles a first-page course response after a pull-down refresh. courseList is cleared and
 * refilled, the adapter is notified and the refresh indicator hidden; an error also hides the
 * indicator.
 */
package com.bririvia.wutopon.Activity;

import com.bririvia.Model.CourseList;

import rx.Subscriber;

class CourseRefreshSubscriber extends Subscriber {
    final SchoolMainActivity schoolActivity;

    CourseRefreshSubscriber(SchoolMainActivity schoolActivity) {
        this.schoolActivity = schoolActivity;
    }

    public void refreshCourses(CourseList result) {
        if (null != schoolActivity.courseList && schoolActivity.courseList.size() > 0) {
            schoolActivity.courseList.clear();
        }
        // refreshData sets page to 1 before the request, so this leaves page at 2 for the next
        // load-more, even when the result is empty.
        schoolActivity.page++;

        if (null != result && null != result.courseInfos&&result.courseInfos.size()>0) {
            schoolActivity.courseList.addAll(result.courseInfos);
        }
        if (null != schoolActivity.adapter) {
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
        refreshCourses((CourseList) o);
    }
}
