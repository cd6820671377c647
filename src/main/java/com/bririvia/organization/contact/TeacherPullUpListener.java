/*
 * Loads the next teacher page when the list is pulled up, skipping the pull while loading is set;
 * the flag is raised before loadTeachers is called.
 */
package com.bririvia.organization.contact;

import com.bririvia.wutopon.widget.recyclerView.SwipeRecyclerView;

class TeacherPullUpListener implements SwipeRecyclerView.OnPullUpRefreshListener
{
	final TeacherApplyFragment fragment;

	TeacherPullUpListener(TeacherApplyFragment teacherApplyFragment)
	{
		this.fragment = teacherApplyFragment;
	}

	@Override
	public void onRefresh()
	{
		if (!fragment.loading)
		{// 避免重复请求
			fragment.loading = true;
			fragment.loadTeachers();
		}
	}
}
