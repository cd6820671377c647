/*
 * Click handler for the settings screen that closes it from the title-bar back arrow or logs the
 * user out.
 */
package com.bririvia.wutopon.Activity;

import android.view.View;

import com.bririvia.wutopon.BaseInfo;
import com.bririvia.wutopon.parent.R;

class SystemSettingClickListener implements View.OnClickListener
{
	final SystemSettingActivity activity;
	
	SystemSettingClickListener(SystemSettingActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v)
	{
		int viewId = v.getId();
		switch (viewId)
		{
			// 标题栏返回按钮
		case R.id.title_left_arrow:
			activity.finish();
			break;
		// 退出登录
		case R.id.system_setting_exit_id:
			// Clears the saved password before logout2 clears the rest of the session.
			BaseInfo.setLoginPasswrod(activity,	"");
			SessionManager.getInstance().logout2(activity);
			break;
		}
	}
}
