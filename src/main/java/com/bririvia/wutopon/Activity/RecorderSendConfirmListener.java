/*
 * Dialog handler that dismisses the dialog before calling sendVideo on the recorder activity with
 * a null argument.
 */
package com.bririvia.wutopon.Activity;

import android.content.DialogInterface;

class RecorderSendConfirmListener implements DialogInterface.OnClickListener
{
	final RecorderVideoActivity activity;
	
	RecorderSendConfirmListener(RecorderVideoActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		activity.sendVideo(null);
	}
}
