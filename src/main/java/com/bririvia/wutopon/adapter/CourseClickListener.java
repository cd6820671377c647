/*
 * Opens an in-app web page for one course when its row is tapped. Courses for which hasCommon
 * returns true use a detail URL built from the course id; all others use the course's own
 * learning_internet link, and both cases pass the course title.
 */
package com.bririvia.wutopon.adapter;

import android.view.View;

import com.bririvia.Model.CourseInfo;
import com.bririvia.wutopon.Activity.H5Activity;
import com.bririvia.wutopon.BaseInfo;

class CourseClickListener implements View.OnClickListener
{
    final CourseAdapter adapter;
    final CourseInfo    info;

    CourseClickListener(CourseAdapter adapter, CourseInfo info)
    {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View view)
    {
        if (info.hasCommon()) H5Activity.start(view.getContext(), info.learning_title, BaseInfo.getSchoolDetailUrl(view.getContext(), info.id));
        else H5Activity.start(view.getContext(), info.learning_title, info.learning_internet);
    }
}
