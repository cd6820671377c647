/*
 * Merges one page of teacher applications into TeacherApplyFragment's shared state: its teachers
 * list, page counter, loading flag, empty view and adapter. onNext hands the result to
 * handleResult, while onError only clears the loading flag and the progress and refresh
 * indicators.
 */
package com.bririvia.organization.contact;

import android.view.View;

import com.bririvia.Model.ApplyTeacherList;
import com.bririvia.wutopon.Activity.BaseActivity;

import rx.Subscriber;

/**
 * 请求结果
 */

class ApplyTeacherSubscriber extends Subscriber{
    final TeacherApplyFragment fragment;
    ApplyTeacherSubscriber(final TeacherApplyFragment teacherApplyFragment){
        fragment = teacherApplyFragment;
    }

    public void handleResult(final ApplyTeacherList applyTeacherList){
        ((BaseActivity)fragment.getActivity()).hideProgress();
        fragment.loading = false;
        fragment.recyclerView.hideTopRefresh();
        // Results are appended, and page advances only when items arrived. After page 1 brings 10
        // items, teachers holds 10 and page becomes 2. If page 2 then comes back empty, page stays
        // 2 and the empty view stays hidden because teachers is not empty.
        if(applyTeacherList != null && applyTeacherList.applyParentses != null && applyTeacherList.applyParentses.size() > 0){
            /****列表增加*****/
            fragment.teachers.addAll(applyTeacherList.applyParentses);
            fragment.nullLayout.setVisibility(View.GONE);
            fragment.page++;
        }else if(fragment.teachers == null || fragment.teachers.size() <= 0){
            fragment.nullLayout.setVisibility(View.VISIBLE);
        }
        if(fragment.adapter != null){
            fragment.adapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onCompleted() {
    }
    @Override
    public void onError(Throwable e) {
        ((BaseActivity)fragment.getActivity()).hideProgress();
        fragment.loading = false;
        fragment.recyclerView.hideTopRefresh();
    }
    @Override
    public void onNext(Object o) {
        handleResult((ApplyTeacherList)o);
    }
}
