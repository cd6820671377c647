/*
 * Click handler that opens a share dialog filled with the H5Activity's current share title, URL
 * and content.
 */
package com.bririvia.wutopon.Activity;

import android.view.View;

import com.bririvia.wutopon.widget.ShareDialog;

class H5ShareClickListener implements View.OnClickListener
{
	final H5Activity activity;
	
	H5ShareClickListener(H5Activity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v)
	{
		// 这里用的就是ShareDialog类
		ShareDialog shareDialog = new ShareDialog(activity, activity.shareTitle,activity.shareUrl, activity.shareContent, "", activity);
		shareDialog.showDialog();
	}
}
