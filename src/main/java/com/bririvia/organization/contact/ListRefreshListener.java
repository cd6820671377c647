/*
 * Handles pull-to-refresh on the teacher application list by resetting it to page one and loading
 * again.
 */
package com.bririvia.organization.contact;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 下拉刷新
 */

class ListRefreshListener implements SwipeRefreshLayout.OnRefreshListener{
    final TeacherApplyFragment listFragment;
    ListRefreshListener(final TeacherApplyFragment teacherApplyFragment){
        listFragment = teacherApplyFragment;
    }
    @Override
    public void onRefresh() {
        /******列表重置*******/
        listFragment.teachers.clear();
        // The reset comes before loading so that the first page is appended to an empty list.
        listFragment.page = 1;
        listFragment.loadTeachers();
    }
}
