/*
 * Switch listener for the settings screen that applies the sound and vibration notification
 * choices to the chat options and also records them in BaseInfo.
 */
package com.bririvia.wutopon.Activity;

import android.widget.CompoundButton;

import com.bririvia.wutopon.BaseInfo;
import com.bririvia.wutopon.parent.R;

class SystemSettingCheckListener implements CompoundButton.OnCheckedChangeListener
{
	final SystemSettingActivity activity;
	
	SystemSettingCheckListener(SystemSettingActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		int viewId = buttonView.getId();
		// Switches with other ids are ignored.
		switch (viewId)
		{
			// 通知 - 声音
		case R.id.system_setting_sound_cc_id:
			activity.chatOptions.setNoticeBySound(isChecked);
			BaseInfo.setSoundStatus(activity, isChecked);
			break;
		// 通知 - 震动
		case R.id.system_setting_shock_cc_id:
			activity.chatOptions.setNoticedByVibrate(isChecked);
			BaseInfo.setShockStatus(activity,isChecked);
			break;
		}
	}
}
