/*
 * Dialog button handler that logs the user out through SessionManager.logout2 whichever button is
 * clicked.
 */
package com.bririvia.wutopon.Activity;

import android.content.DialogInterface;

import com.bririvia.wutopon.WTPApplication;

class BaseDialogClickListener implements DialogInterface.OnClickListener
{
	final BaseActivity.ReLoginReceiver activityDialog;
	
	BaseDialogClickListener(BaseActivity.ReLoginReceiver activityDialog)
	{
		this.activityDialog=activityDialog;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// The application instance is the context, so logout does not depend on the dialog's
		// activity.
		SessionManager.getInstance().logout2(WTPApplication.instance);
	}
}
